/*
 * Static string helpers with no instance state. replaceAll does literal, non-overlapping
 * substitution and is reused by normalizePhoneNumber, which first screens its input with isBlank.
 * decodeHtmlEntities scans a string once, left to right, turning decimal, hexadecimal and named
 * character references into single chars. It looks names up in the shared entities map, which the
 * static initializer fills when the class loads, and it tests characters with the small ASCII-only
 * predicates. The entities map is public and mutable, so any change to it is seen by every later
 * decode.
 */
package com.talnovan.util;

import java.util.HashMap;

public class StringHelper {
	
	/**
	 * Replaces every occurrence of target literally, with no regex meaning, walking matches left
	 * to right; input and target must be non-null. If there is no match the input object itself is
	 * returned. Matches never overlap: replaceAll("aaa", "aa", "X") finds "aa" at 0, resumes at 2
	 * and gives "Xa".
	 */
	public static String replaceAll(String input, String target, String replacement) {
		int index = input.indexOf(target);
		if (index == -1)
			return input;
		
		int lastIndex = 0;
		StringBuilder sb = new StringBuilder();
		do {
			// Copies the unmatched text between the previous match end and this match, then the
			// replacement; for ("a-b-c", "-", "+") this adds "a+" and then "b+".
			sb.append(input.substring(lastIndex, index)).append(replacement);
			// Resumes after the match so its characters are not searched again.
			lastIndex = index + target.length();
			index = input.indexOf(target, lastIndex);
		} while (index != -1);
		// The tail after the last match; in the example above this adds "c", giving "a+b+c".
		sb.append(input.substring(lastIndex));
		return sb.toString();
	}
	
	/**
	 * True for null, for empty or whitespace-only text, and for the literal word "null" in any
	 * case, such as "NULL". The "null" check is not trimmed, so " null " counts as not blank.
	 */
	public static boolean isBlank(String content) {
		return (content == null || "".equals(content.trim()) || "null".equalsIgnoreCase(content));
	}
	
	/**
	 * Cuts at the last '.' anywhere in the string: "a.tar.gz" gives "a.tar", a name with no dot
	 * comes back unchanged, and ".profile" gives an empty string because its dot is at index 0.
	 * filename must be non-null.
	 */
	public static String stripExtension(String filename) {
		String base = filename;
		int i = filename.lastIndexOf(".");
		if (i >=0)
			base = filename.substring(0, i);
		return base;
	}
	
	/**
	 * Blank input, as isBlank defines it, becomes "". Text shorter than 11 characters is returned
	 * as is, even if it holds a '+'. From 11 characters up, every "+86" is removed, then every
	 * remaining '+'; if more than 11 characters are still left, only the last 10 are kept.
	 */
	public static String normalizePhoneNumber(String number) {
		if (StringHelper.isBlank(number))
			number = "";
		else if (number.length() >= 11) {
			// Example: "+8612345678901" (14 characters) loses "+86" and becomes "12345678901",
			// which at 11 characters is kept whole.
			number = StringHelper.replaceAll(number, "+86", "").replace("+", "");
			
			// Example: "001234567890123" has 15 characters and no '+', so it is cut to its last
			// 10, "4567890123".
			if (number.length() > 11)
				number = number.substring(number.length() - 10);
		}
		return number;
	}
	
	/**
	 * Named character references for decodeHtmlEntities. The key is the name without '&' and ';'
	 * and is matched case-sensitively, so "Agrave" and "agrave" are separate entries; the value is
	 * a Character. The map is raw, so put autoboxes each char, and any entry added later must also
	 * hold a Character or decoding that name throws ClassCastException at the cast in
	 * decodeHtmlEntities.
	 */
	public static final HashMap entities = new HashMap();

	static {
	    // Runs once when the class is initialised, so the map is full before any method can read
	    // it. Each value is cast to char and so fits in 16 bits, matching the single char that
	    // decoding appends per reference.
	    entities.put("quot", (char) 0x0022);
	    entities.put("amp", (char) 0x0026);
	    entities.put("apos", (char) 0x0027);
	    entities.put("lt", (char) 0x003c);
	    entities.put("gt", (char) 0x003e);
	    entities.put("nbsp", (char) 0x00a0);
	    entities.put("iexcl", (char) 0x00a1);
	    entities.put("cent", (char) 0x00a2);
	    entities.put("pound", (char) 0x00a3);
	    entities.put("curren", (char) 0x00a4);
	    entities.put("yen", (char) 0x00a5);
	    entities.put("brvbar", (char) 0x00a6);
	    entities.put("sect", (char) 0x00a7);
	    entities.put("uml", (char) 0x00a8);
	    entities.put("copy", (char) 0x00a9);
	    entities.put("ordf", (char) 0x00aa);
	    entities.put("laquo", (char) 0x00ab);
	    entities.put("not", (char) 0x00ac);
	    entities.put("shy", (char) 0x00ad);
	    entities.put("reg", (char) 0x00ae);
	    entities.put("macr", (char) 0x00af);
	    entities.put("deg", (char) 0x00b0);
	    entities.put("plusmn", (char) 0x00b1);
	    entities.put("sup2", (char) 0x00b2);
	    entities.put("sup3", (char) 0x00b3);
	    entities.put("acute", (char) 0x00b4);
	    entities.put("micro", (char) 0x00b5);
	    entities.put("para", (char) 0x00b6);
	    entities.put("middot", (char) 0x00b7);
	    entities.put("cedil", (char) 0x00b8);
	    entities.put("sup1", (char) 0x00b9);
	    entities.put("ordm", (char) 0x00ba);
	    entities.put("raquo", (char) 0x00bb);
	    entities.put("frac14", (char) 0x00bc);
	    entities.put("frac12", (char) 0x00bd);
	    entities.put("frac34", (char) 0x00be);
	    entities.put("iquest", (char) 0x00bf);
	    entities.put("Agrave", (char) 0x00c0);
	    entities.put("Aacute", (char) 0x00c1);
	    entities.put("Acirc", (char) 0x00c2);
	    entities.put("Atilde", (char) 0x00c3);
	    entities.put("Auml", (char) 0x00c4);
	    entities.put("Aring", (char) 0x00c5);
	    entities.put("AElig", (char) 0x00c6);
	    entities.put("Ccedil", (char) 0x00c7);
	    entities.put("Egrave", (char) 0x00c8);
	    entities.put("Eacute", (char) 0x00c9);
	    entities.put("Ecirc", (char) 0x00ca);
	    entities.put("Euml", (char) 0x00cb);
	    entities.put("Igrave", (char) 0x00cc);
	    entities.put("Iacute", (char) 0x00cd);
	    entities.put("Icirc", (char) 0x00ce);
	    entities.put("Iuml", (char) 0x00cf);
	    entities.put("ETH", (char) 0x00d0);
	    entities.put("Ntilde", (char) 0x00d1);
	    entities.put("Ograve", (char) 0x00d2);
	    entities.put("Oacute", (char) 0x00d3);
	    entities.put("Ocirc", (char) 0x00d4);
	    entities.put("Otilde", (char) 0x00d5);
	    entities.put("Ouml", (char) 0x00d6);
	    entities.put("times", (char) 0x00d7);
	    entities.put("Oslash", (char) 0x00d8);
	    entities.put("Ugrave", (char) 0x00d9);
	    entities.put("Uacute", (char) 0x00da);
	    entities.put("Ucirc", (char) 0x00db);
	    entities.put("Uuml", (char) 0x00dc);
	    entities.put("Yacute", (char) 0x00dd);
	    entities.put("THORN", (char) 0x00de);
	    entities.put("szlig", (char) 0x00df);
	    entities.put("agrave", (char) 0x00e0);
	    entities.put("aacute", (char) 0x00e1);
	    entities.put("acirc", (char) 0x00e2);
	    entities.put("atilde", (char) 0x00e3);
	    entities.put("auml", (char) 0x00e4);
	    entities.put("aring", (char) 0x00e5);
	    entities.put("aelig", (char) 0x00e6);
	    entities.put("ccedil", (char) 0x00e7);
	    entities.put("egrave", (char) 0x00e8);
	    entities.put("eacute", (char) 0x00e9);
	    entities.put("ecirc", (char) 0x00ea);
	    entities.put("euml", (char) 0x00eb);
	    entities.put("igrave", (char) 0x00ec);
	    entities.put("iacute", (char) 0x00ed);
	    entities.put("icirc", (char) 0x00ee);
	    entities.put("iuml", (char) 0x00ef);
	    entities.put("eth", (char) 0x00f0);
	    entities.put("ntilde", (char) 0x00f1);
	    entities.put("ograve", (char) 0x00f2);
	    entities.put("oacute", (char) 0x00f3);
	    entities.put("ocirc", (char) 0x00f4);
	    entities.put("otilde", (char) 0x00f5);
	    entities.put("ouml", (char) 0x00f6);
	    entities.put("divide", (char) 0x00f7);
	    entities.put("oslash", (char) 0x00f8);
	    entities.put("ugrave", (char) 0x00f9);
	    entities.put("uacute", (char) 0x00fa);
	    entities.put("ucirc", (char) 0x00fb);
	    entities.put("uuml", (char) 0x00fc);
	    entities.put("yacute", (char) 0x00fd);
	    entities.put("thorn", (char) 0x00fe);
	    entities.put("yuml", (char) 0x00ff);
	    entities.put("OElig", (char) 0x0152);
	    entities.put("oelig", (char) 0x0153);
	    entities.put("Scaron", (char) 0x0160);
	    entities.put("scaron", (char) 0x0161);
	    entities.put("fnof", (char) 0x0192);
	    entities.put("circ", (char) 0x02c6);
	    entities.put("tilde", (char) 0x02dc);
	    entities.put("Alpha", (char) 0x0391);
	    entities.put("Beta", (char) 0x0392);
	    entities.put("Gamma", (char) 0x0393);
	    entities.put("Delta", (char) 0x0394);
	    entities.put("Epsilon", (char) 0x0395);
	    entities.put("Zeta", (char) 0x0396);
	    entities.put("Eta", (char) 0x0397);
	    entities.put("Theta", (char) 0x0398);
	    entities.put("Iota", (char) 0x0399);
	    entities.put("Kappa", (char) 0x039a);
	    entities.put("Lambda", (char) 0x039b);
	    entities.put("Mu", (char) 0x039c);
	    entities.put("Nu", (char) 0x039d);
	    entities.put("Xi", (char) 0x039e);
	    entities.put("Omicron", (char) 0x039f);
	    entities.put("Pi", (char) 0x03a0);
	    entities.put("Rho", (char) 0x03a1);
	    entities.put("Sigma", (char) 0x03a3);
	    entities.put("Tau", (char) 0x03a4);
	    entities.put("Upsilon", (char) 0x03a5);
	    entities.put("Phi", (char) 0x03a6);
	    entities.put("Chi", (char) 0x03a7);
	    entities.put("Psi", (char) 0x03a8);
	    entities.put("Omega", (char) 0x03a9);
	    entities.put("alpha", (char) 0x03b1);
	    entities.put("beta", (char) 0x03b2);
	    entities.put("gamma", (char) 0x03b3);
	    entities.put("delta", (char) 0x03b4);
	    entities.put("epsilon", (char) 0x03b5);
	    entities.put("zeta", (char) 0x03b6);
	    entities.put("eta", (char) 0x03b7);
	    entities.put("theta", (char) 0x03b8);
	    entities.put("iota", (char) 0x03b9);
	    entities.put("kappa", (char) 0x03ba);
	    entities.put("lambda", (char) 0x03bb);
	    entities.put("mu", (char) 0x03bc);
	    entities.put("nu", (char) 0x03bd);
	    entities.put("xi", (char) 0x03be);
	    entities.put("omicron", (char) 0x03bf);
	    entities.put("pi", (char) 0x03c0);
	    entities.put("rho", (char) 0x03c1);
	    entities.put("sigmaf", (char) 0x03c2);
	    entities.put("sigma", (char) 0x03c3);
	    entities.put("tau", (char) 0x03c4);
	    entities.put("upsilon", (char) 0x03c5);
	    entities.put("phi", (char) 0x03c6);
	    entities.put("chi", (char) 0x03c7);
	    entities.put("psi", (char) 0x03c8);
	    entities.put("omega", (char) 0x03c9);
	    entities.put("thetasym", (char) 0x03d1);
	    entities.put("upsih", (char) 0x03d2);
	    entities.put("piv", (char) 0x03d6);
	    entities.put("ensp", (char) 0x2002);
	    entities.put("emsp", (char) 0x2003);
	    entities.put("thinsp", (char) 0x2009);
	    entities.put("zwnj", (char) 0x200c);
	    entities.put("zwj", (char) 0x200d);
	    entities.put("lrm", (char) 0x200e);
	    entities.put("rlm", (char) 0x200f);
	    entities.put("ndash", (char) 0x2013);
	    entities.put("mdash", (char) 0x2014);
	    entities.put("lsquo", (char) 0x2018);
	    entities.put("rsquo", (char) 0x2019);
	    entities.put("sbquo", (char) 0x201a);
	    entities.put("ldquo", (char) 0x201c);
	    entities.put("rdquo", (char) 0x201d);
	    entities.put("bdquo", (char) 0x201e);
	    entities.put("dagger", (char) 0x2020);
	    entities.put("Dagger", (char) 0x2021);
	    entities.put("bull", (char) 0x2022);
	    entities.put("hellip", (char) 0x2026);
	    entities.put("permil", (char) 0x2030);
	    entities.put("prime", (char) 0x2032);
	    entities.put("Prime", (char) 0x2033);
	    entities.put("lsaquo", (char) 0x2039);
	    entities.put("rsaquo", (char) 0x203a);
	    entities.put("oline", (char) 0x203e);
	    entities.put("frasl", (char) 0x2044);
	    entities.put("euro", (char) 0x20ac);
	    entities.put("image", (char) 0x2111);
	    entities.put("weierp", (char) 0x2118);
	    entities.put("real", (char) 0x211c);
	    entities.put("trade", (char) 0x2122);
	    entities.put("alefsym", (char) 0x2135);
	    entities.put("larr", (char) 0x2190);
	    entities.put("uarr", (char) 0x2191);
	    entities.put("rarr", (char) 0x2192);
	    entities.put("darr", (char) 0x2193);
	    entities.put("harr", (char) 0x2194);
	    entities.put("crarr", (char) 0x21b5);
	    entities.put("lArr", (char) 0x21d0);
	    entities.put("uArr", (char) 0x21d1);
	    entities.put("rArr", (char) 0x21d2);
	    entities.put("dArr", (char) 0x21d3);
	    entities.put("hArr", (char) 0x21d4);
	    entities.put("forall", (char) 0x2200);
	    entities.put("part", (char) 0x2202);
	    entities.put("exist", (char) 0x2203);
	    entities.put("empty", (char) 0x2205);
	    entities.put("nabla", (char) 0x2207);
	    entities.put("isin", (char) 0x2208);
	    entities.put("notin", (char) 0x2209);
	    entities.put("ni", (char) 0x220b);
	    entities.put("prod", (char) 0x220f);
	    entities.put("sum", (char) 0x2211);
	    entities.put("minus", (char) 0x2212);
	    entities.put("lowast", (char) 0x2217);
	    entities.put("radic", (char) 0x221a);
	    entities.put("prop", (char) 0x221d);
	    entities.put("infin", (char) 0x221e);
	    entities.put("ang", (char) 0x2220);
	    entities.put("and", (char) 0x2227);
	    entities.put("or", (char) 0x2228);
	    entities.put("cap", (char) 0x2229);
	    entities.put("cup", (char) 0x222a);
	    entities.put("int", (char) 0x222b);
	    entities.put("there4", (char) 0x2234);
	    entities.put("sim", (char) 0x223c);
	    entities.put("cong", (char) 0x2245);
	    entities.put("asymp", (char) 0x2248);
	    entities.put("ne", (char) 0x2260);
	    entities.put("equiv", (char) 0x2261);
	    entities.put("le", (char) 0x2264);
	    entities.put("ge", (char) 0x2265);
	    entities.put("sub", (char) 0x2282);
	    entities.put("sup", (char) 0x2283);
	    entities.put("nsub", (char) 0x2284);
	    entities.put("sube", (char) 0x2286);
	    entities.put("supe", (char) 0x2287);
	    entities.put("oplus", (char) 0x2295);
	    entities.put("otimes", (char) 0x2297);
	    entities.put("perp", (char) 0x22a5);
	    entities.put("sdot", (char) 0x22c5);
	    entities.put("lceil", (char) 0x2308);
	    entities.put("rceil", (char) 0x2309);
	    entities.put("lfloor", (char) 0x230a);
	    entities.put("rfloor", (char) 0x230b);
	    entities.put("lang", (char) 0x2329);
	    entities.put("rang", (char) 0x232a);
	    entities.put("loz", (char) 0x25ca);
	    entities.put("spades", (char) 0x2660);
	    entities.put("clubs", (char) 0x2663);
	    entities.put("hearts", (char) 0x2665);
	    entities.put("diams", (char) 0x2666);
	}
	
	/**
	 * Accepts ASCII '0' to '9' only, so a digit from another script ends a numeric run in
	 * decodeHtmlEntities.
	 */
	private static boolean isDigit(char ch) {
		return (ch >= '0' && ch <= '9');
	}
	
	/**
	 * Accepts ASCII letters only, so a name reference stops at the first accented or non-Latin
	 * letter.
	 */
	private static boolean isAsciiLetter(char ch) {
		return ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z'));
	}
	
	private static boolean isLetterOrDigit(char ch) {
		return (isAsciiLetter(ch) || isDigit(ch));
	}
	
	/**
	 * Accepts 0-9, a-f and A-F, so hexadecimal references are case-insensitive: "&#x2F;" and
	 * "&#x2f;" parse the same.
	 */
	private static boolean isHexDigit(char ch) {
		return (isHexLetter(ch) || isDigit(ch));
	}
	
	private static boolean isHexLetter(char ch) {
		return ((ch >= 'a' && ch <= 'f') || (ch >= 'A' && ch <= 'F'));
	}
	
	// Decodes numeric (&#38;, &#x26;) and named (&amp;) character references.
	// A reference that cannot be decoded keeps its '&' and scanning goes on right after it.
	 public static String decodeHtmlEntities(String s) {
		    int len = s.length();
		    // The output is never longer than the input, since each reference shrinks to one char,
		    // so len is enough capacity.
		    StringBuilder sb = new StringBuilder(len);
		    int next;
		    // next is where the following iteration starts. It stays i + 1 unless a reference is
		    // decoded, in which case it jumps past the ';'. Decoded output is never rescanned, so
		    // "&amp;lt;" gives "&lt;".
		    for (int i = 0; i < len; i = next) {
		      next = i + 1;
		      char ch = s.charAt(i);
		      // Every "break decode" leaves ch as the raw character and next as i + 1, so the
		      // append after the block copies that character unchanged; only a complete,
		      // successful parse changes ch and next.
		      decode: {
		        // A '&' that is the last character is kept as text.
		        if (ch != '&' || next >= len) {
		          break decode;
		        }
		        // pos indexes the character after first: for "&#" it is the 'x' or the first
		        // digit, for a name it is the second letter.
		        int pos = next + 1;
		        char first = s.charAt(next);
		        if (first == '#') {
		          // "&#" at the end of the input stays as text.
		          if (pos >= len) {
		            break decode;
		          }
		          int end = pos + 1;
		          char marker = s.charAt(pos);
		          // Decimal form: "&#", digits, then ";". Example: in "a&#38;b" the digits "38"
		          // are parsed and the five characters of the reference become one '&'.
		          if (marker != 'x' && marker != 'X') {
		            // "&#;" and "&#a;" are not references; the '&' is copied and the rest is
		            // scanned again as ordinary text.
		            if (!isDigit(marker)) {
		              break decode;
		            }
		            char last;
		            // Reads one character past the digit run, so end finishes just past that
		            // terminator. If the digits run to the end of the input with no terminator,
		            // nothing is decoded.
		            do {
		              if (end >= len) {
		                break decode;
		              }
		              last = s.charAt(end++);
		            } while (isDigit(last));
		            // Any other terminator, as in "&#38 ", leaves next at i + 1, so the digits and
		            // the terminator are copied as text.
		            if (last == ';') {
		              // Takes from the first digit up to, not including, the ';'; for "a&#38;b"
		              // with '&' at index 1 this is substring(3, 5), "38".
		              String digits = s.substring(next + 1, end - 1);
		              try {
		                // A digit run too long for an int, such as "&#99999999999;", throws here;
		                // the catch leaves ch and next unchanged, so the whole reference is copied
		                // as text.
		                int value = Integer.parseInt(digits);
		                // Only values that fit in one char are decoded; "&#128512;" is above
		                // 0xFFFF and stays as text.
		                if (value >= 0 && value < 0x10000) {
		                  ch = (char) value;
		                  // end is just past the ';', so the next iteration starts on the
		                  // character after the reference.
		                  next = end;
		                }
		              } catch (NumberFormatException e) {
		              }
		            }
		          } else {
		            // "&#x" at the end of the input stays as text.
		            if (end >= len) {
		              break decode;
		            }
		            int hexEnd = end + 1;
		            // At least one hex digit is required after the 'x', so "&#x;" is not decoded.
		            if (!isHexDigit(s.charAt(end))) {
		              break decode;
		            }
		            char last;
		            do {
		              if (hexEnd >= len) {
		                break decode;
		              }
		              // As in the decimal branch, hexEnd finishes one past the first non-hex
		              // character.
		              last = s.charAt(hexEnd++);
		            } while (isHexDigit(last));
		            if (last == ';') {
		              // next + 2 skips "#x"; "&#x26;" yields the digits "26", which parse in base
		              // 16 to 38.
		              String digits = s.substring(next + 2, hexEnd - 1);
		              try {
		                // Digit runs too large for an int throw here, and the catch keeps the
		                // reference as text.
		                int value = Integer.parseInt(digits, 16);
		                if (value >= 0 && value < 0x10000) {
		                  ch = (char) value;
		                  // hexEnd is just past the ';', like end in the decimal branch.
		                  next = hexEnd;
		                }
		              } catch (NumberFormatException e) {
		              }
		            }
		          }
		        } else if (isAsciiLetter(first)) {
		          // Names start with an ASCII letter and go on with letters or digits. The name
		          // must reach a ';' before the input ends, so a trailing "&amp" with no ';' stays
		          // as text.
		          char last;
		          // pos starts on the second character, because first was already checked to be a
		          // letter; the loop leaves last as the first non-alphanumeric character and pos
		          // just past it.
		          do {
		            if (pos >= len) {
		              break decode;
		            }
		            last = s.charAt(pos++);
		          } while (isLetterOrDigit(last));
		          // A name ended by anything but ';', as in "&amp ", is copied as text.
		          if (last == ';') {
		            // The name between '&' and ';'; for "&lt;" this is "lt".
		            String key = s.substring(next, pos - 1);
		            // Unknown names give null, so "&foo;" stays as text; the lookup is
		            // case-sensitive, so "&AMP;" is not decoded unless such a key is in the map.
		            Character value = (Character) entities.get(key);
		            if (value != null) {
		              ch = value;
		              next = pos;
		            }
		          }
		        }
		      }
		      // Appends either the decoded character or the unchanged source character at i.
		      sb.append(ch);
		    }
		    return sb.toString();
		  }
}
