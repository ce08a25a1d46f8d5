/*
 * Keeps the signed-in user's state for the process and offers static input validators. Each
 * validator trims its input, runs its checks in a fixed order and returns a ValidationResult whose
 * code names the first failed check, or 0, with a localized message. The instance holds userInfo
 * and counters in memory and mirrors them into PreferenceStore. It writes the user and uid records
 * through both putBytes and putBytesToStorage, and when loading it falls back from one lookup to
 * the other and writes the found value back. logout clears the state and calls refreshUserInfo,
 * which starts a UserInfoTask unless a fetch is pending.
 */
package com.talnovan.service.logic;

import android.content.Context;
import android.content.res.Resources;

import com.talnovan.R;
import com.talnovan.config.AppEnvironment;
import com.talnovan.config.PreferenceStore;
import com.talnovan.config.VersionInfo;
import com.talnovan.callback.EventBus;
import com.talnovan.service.user.UserInfo;
import com.talnovan.util.StringHelper;
import com.talnovan.util.SystemUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class UserManager {

    private static UserManager instance;

    /**
     * loadState and logout replace this with a new object instead of editing it in place.
     */
    public UserInfo userInfo = new UserInfo();
    /**
     * Kept in memory only; logout sets it to zero without saving.
     */
    public int messageCount = 0;
    /**
     * Persisted under friend_count by saveFriendCount and read back in loadState.
     */
    public int friendCount = 0;
    public boolean receivePush = true;
    public long topGroupId = 0L; 
   
    /**
     * Static and mutable: validatePhone swaps in a Taiwan pattern for builds whose version name
     * ends in TW, and the change lasts for the process. Example: 13800000000 and +8613800000000
     * match the default, which is an optional +86 or 86, then 1 and ten digits.
     */
    public static String phonePattern="^(\\+86|86)?1[0-9]{10}";

    private UserManager() {

    }

    /**
     * Account failures give code -1 and password failures -2, checked in the order below. Each
     * code is set before its message lookup, so a missing string resource is caught and the
     * failure code comes back with a null message. Only the final assignment yields 0.
     */
    public static ValidationResult validateRegistration(Context context, String account, String password) {
        if (account != null) {
            account = account.trim();
        }
        if (password != null) {
            password = password.trim();
        }
        ValidationResult result = new ValidationResult();
        try {
            // Valid account
            if (StringHelper.isBlank(account)) {
                result.code = -1;
                result.message = context.getResources().getString(R.string.login_name_null);
                return result;
            }
            
            if (account.length() < 4 || account.length() > 44) {
                result.code = -1;
                result.message = context.getResources().getString(R.string.login_name_no_exist);
                return result;
            }
           
            // matches covers the whole string, so this rejects accounts made only of dots, @, word
            // characters and at least one CJK ideograph in U+4E00–U+9FA5, such as ab中c.
            String regex = "[.@\\w]*[\u4e00-\u9fa5]+[.@\\w]*";
            if (account.matches(regex)) {
                result.code = -1;
                result.message = context.getResources().getString(R.string.login_name_no_exist);
                return result;
            }
            
            boolean matched= isValidAccount(context,account);
            
            if(!matched){
            	 result.code = -1;
                 result.message = context.getResources().getString(R.string.account_name_error);
                 return result;

            }
            
            // Valid password
            if (StringHelper.isBlank(password)) {
                result.code = -2;
                result.message = context.getResources().getString(R.string.login_passwd_null);
                return result;
            }
            if (password.length() < 6 || password.length() > 20) {
                result.code = -2;
                result.message = context.getResources().getString(R.string.login_passwd_fail1);
                return result;
            }
          
            String passwordChineseRegex = "[.@\\w]*[\u4e00-\u9fa5]+[.@\\w]*";
            if (password.matches(passwordChineseRegex)) {
                result.code = -2;
                result.message = context.getResources().getString(R.string.login_passwd_fail2);
                return result;
            }
            result.code = 0;
        } catch (Resources.NotFoundException e) {
        }
        return result;
    }

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public static boolean isValidAccount(Context context, String account) {
    	boolean isValid=true;
    	
    	 Pattern pattern = Pattern.compile("^(\\+86|86)?1[0-9]{10}");
         Matcher phoneMatcher = pattern.matcher(account);
         boolean isPhone = phoneMatcher.matches();
         if (!isPhone) {
        	 boolean isDigit=account.matches("[0-9]+");
             if(isDigit){
            	 isValid=false;
             } else {
            	 if(!isEmail(account)){
            		 isValid=false;
            	 }
             }
            
         }
        return isValid;
    }

    /**
     * Returns code 1 for a blank number and 2 for one that does not match phonePattern.
     */
    public static ValidationResult validatePhone(Context context, String phone) {
    	
    	// Taiwan builds use the local mobile number format
    	if(VersionInfo.versionName.endsWith("TW")){
			// Example: 0912345678, which is 09 then eight digits, matches this pattern but fails
			// the default one.
			phonePattern="^(\\+886|886)?09[0-9]{8}";
		}
    	
        if (phone != null) {
            phone = phone.trim();
        }
        ValidationResult result = new ValidationResult();

        try {
            // Valid phone number
            if (StringHelper.isBlank(phone)) {
                result.code = 1;
                result.message = context.getResources().getString(R.string.phone_number_null);
                return result;
            }

            Pattern pattern = Pattern.compile(phonePattern);
            Matcher phoneMatcher = pattern.matcher(phone);
            boolean isPhone = phoneMatcher.matches();

            if (!isPhone) {
                result.code = 2;
                result.message = context.getResources().getString(R.string.login_phone_name_fail);
                return result;
            }
            result.code = 0;
        } catch (Resources.NotFoundException e) {
        }
        return result;
    }

    /**
     * Codes: 5 for a blank account, 6 when the account is outside 4 to 40 characters or is not an
     * email, then 7 or 8 from validatePassword. Phone numbers therefore fail here. The two code-6
     * cases use different messages.
     */
    public static ValidationResult validateLogin(Context context, String account, String password) {
        if (account != null) {
            account = account.trim();
        }
        if (password != null) {
            password = password.trim();
        }
        ValidationResult result = new ValidationResult();
        try {
            // Valid account
            if (StringHelper.isBlank(account)) {
                result.code = 5;
                result.message = context.getResources().getString(R.string.login_name_null);
                return result;
            }
            if (account.length() >= 4  && account.length() <= 40) {
            	
            	if (!isEmail(account)) {
            		 result.code = 6;
                     result.message = context.getResources().getString(R.string.login_email_name_fail);
                     return result;
            	}else{
            		ValidationResult v = validatePassword(context, password);
                    if (v.code != 0) {
                        return v;
                    }
            	}
            } else {
                result.code = 6;
                result.message = context.getResources().getString(R.string.login_email_name_fail1);
                return result;
            }
            

            result.code = 0;
        } catch (Resources.NotFoundException e) {
        }
        return result;
    }
    
    public static boolean isEmail(String email) {
        
        String check = "^[\\.A-Za-z0-9_\\!\\#\\$\\%\\*/\\?\\|\\^\\{\\}`~&'\\+\\-=]+@[\\.A-Za-z0-9_\\!\\#\\$\\%\\*/\\?\\|\\^\\{\\}`~&'\\+\\-=]*\\.[\\.A-Za-z0-9_\\!\\#\\$\\%\\*/\\?\\|\\^\\{\\}`~&'\\+\\-=]*$";
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(email);  
        return matcher.matches();
   }

    public static void reset() {
    }

    /**
     * Returns code 3 for a blank nickname and 4 for one containing a CJK ideograph. Messages come
     * from AppEnvironment, not from the context.
     */
    public static ValidationResult validateNickname(Context context, String nickname) {
        if (nickname != null) {
            nickname = nickname.trim();
        }
        ValidationResult result = new ValidationResult();

        try {
            // Valid nickname
            if (StringHelper.isBlank(nickname)) {
                result.code = 3;
                result.message = AppEnvironment.getStringRes(R.string.account_input_code_tip);
                return result;
            }
            String regex = "[.@\\w]*[\u4e00-\u9fa5]+[.@\\w]*";
            if (nickname.matches(regex)) {
                result.code = 4;
                result.message = AppEnvironment.getStringRes(R.string.account_code_format_error);
                return result;
            }
            result.code = 0;
        } catch (Resources.NotFoundException e) {
        }
        return result;
    }

    /**
     * Checks the password first (codes 7 and 8), then the nickname: code 9 for blank and 10 when
     * SystemUtils.getDisplayLength falls outside 1 to 12.
     */
    public static ValidationResult validateAccountInfo(Context context, String nickname, String password) {
        if (nickname != null) {
            nickname = nickname.trim();
        }
        if (password != null) {
            password = password.trim();
        }
        ValidationResult result = new ValidationResult();
        // Valid password
        try {
            if (StringHelper.isBlank(password)) {
                result.code = 7;
                result.message = context.getResources().getString(R.string.login_passwd_null);
                return result;
            }
            // A whole-string match of 6 to 20 ASCII letters, digits and the listed punctuation.
            // Spaces and non-ASCII characters fail, so abc 123 gives code 8 even though its length
            // is valid.
            String passwordRegex = "[a-zA-Z0-9`~!@#$%^&*()_+\\-=,./<>?;':\"\\[\\]{}\\\\|]{6,20}";

            Pattern passwordpattern = Pattern.compile(passwordRegex);
            Matcher matchPassword = passwordpattern.matcher(password);
            if (!matchPassword.matches()) {
                result.code = 8;
                result.message = context.getResources().getString(R.string.login_passwd_fail1);
                return result;
            }
            if (StringHelper.isBlank(nickname)) {
                result.code = 9;
                result.message = context.getResources().getString(R.string.login_nick_name);
                return result;
            }
            int length = SystemUtils.getDisplayLength(nickname);
            if (length > 12 || length < 1) {
                result.code = 10;
                result.message = context.getResources().getString(R.string.login_nick_name_fail1);
                return result;
            }
            result.code = 0;
        } catch (Resources.NotFoundException e) {

        }
        return result;
    }

    /**
     * Same checks and codes as the password part of validateAccountInfo; validateLogin returns
     * this result unchanged when it fails.
     */
    public static ValidationResult validatePassword(Context context, String password) {
        if (password != null) {
            password = password.trim();
        }
        ValidationResult result = new ValidationResult();
        // Valid password
        try {
            if (StringHelper.isBlank(password)) {
                result.code = 7;
                result.message = context.getResources().getString(R.string.login_passwd_null);
                return result;
            }
            String passwordRegex = "[a-zA-Z0-9`~!@#$%^&*()_+\\-=,./<>?;':\"\\[\\]{}\\\\|]{6,20}";

            Pattern passwordpattern = Pattern.compile(passwordRegex);
            Matcher matchPassword = passwordpattern.matcher(password);
            if (!matchPassword.matches()) {
                result.code = 8;
                result.message = context.getResources().getString(R.string.login_passwd_fail1);
                return result;
            }
           
            result.code = 0;
        } catch (Resources.NotFoundException e) {

        }
        return result;
    }

    /**
     * Writes the uid under mfcreuid through putString and under pre_uid_talnovan through both
     * putBytes and putBytesToStorage, then commits once. A null uid writes nothing.
     */
    public void saveUid(String uid) {
        if (uid != null) {
            PreferenceStore.getInstance().putString("mfcreuid", String.valueOf(uid));
            PreferenceStore.getInstance().putBytes("pre_uid_talnovan", uid.getBytes());
            PreferenceStore.getInstance().putBytesToStorage("pre_uid_talnovan", uid.getBytes(), false);
            PreferenceStore.getInstance().commit();
        }
    }

    /**
     * Tries the lookup with the false flag first and writes a found value through putBytes.
     * Otherwise it tries the true flag and writes a found value through putBytesToStorage. Returns
     * 0 when both are empty. A stored value that is not a decimal long throws
     * NumberFormatException.
     */
    public long loadUid() {
        long cuid = 0;
        String buid = PreferenceStore.getInstance().getStringOrEmpty("pre_uid_talnovan", false);
        if (buid != null && buid.length() > 0) {
            PreferenceStore.getInstance().putBytes("pre_uid_talnovan", buid.getBytes());
            PreferenceStore.getInstance().commit();
            cuid = Long.parseLong(buid);
        } else {
            buid = PreferenceStore.getInstance().getStringOrEmpty("pre_uid_talnovan", true);
            if (buid != null && buid.length() > 0) {
                PreferenceStore.getInstance().putBytesToStorage("pre_uid_talnovan", buid.getBytes(), false);
                PreferenceStore.getInstance().commit();
                cuid = Long.parseLong(buid);
            }
        }
        return cuid;
    }

    /**
     * Loads the counters and settings, drops a stale saved user, then rebuilds userInfo from
     * login_user with the same two-lookup fallback and write-back as loadUid.
     */
    public void loadState() {

        friendCount = PreferenceStore.getInstance().getInt("friend_count", 0);
        receivePush = PreferenceStore.getInstance().getBoolean("receive_push", true);
        topGroupId = PreferenceStore.getInstance().getLong("TOP_GROUP_ID", 0L);
        // A missing or empty update time leaves this at 0, so the saved user counts as expired.
        long upTime = 0L;
        String upTm = PreferenceStore.getInstance().readString("update_user_time", false);
        if (upTm != null && !upTm.equals(""))
            upTime = Long.parseLong(upTm);
        // Seconds since the epoch plus the stored offset, the same clock saveLoginUser stamps
        // with. Example: 50,000 seconds since the last save exceeds 43,200, so login_user is
        // cleared.
        long now = System.currentTimeMillis() / 1000L + getTimeDiff();
        // 数据过期时间为12小时，防止没有过期或未来数据出现的问题
        if (now - upTime > 3600 * 12 || upTime > now)
            PreferenceStore.getInstance().putBytesToStorage("login_user", "".getBytes(), false);
        String buser = PreferenceStore.getInstance().getStringOrEmpty("login_user", false);
        if (buser != null && buser.length() > 0) {
            try {
                // Malformed JSON throws before userInfo is replaced, so the previous object stays,
                // and the raw text is still written back.
                JSONObject json = new JSONObject(buser);
                userInfo = new UserInfo();
                userInfo.fromJson(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            PreferenceStore.getInstance().putBytes("login_user", buser.getBytes());
            PreferenceStore.getInstance().commit();
        } else {
            buser = PreferenceStore.getInstance().getStringOrEmpty("login_user", true);
            if (buser != null && buser.length() > 0) {
                PreferenceStore.getInstance().putBytesToStorage("login_user", buser.getBytes(), false);
                PreferenceStore.getInstance().commit();
                try {
                    JSONObject json = new JSONObject(buser);
                    userInfo = new UserInfo();
                    userInfo.fromJson(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void saveFriendCount() {
        PreferenceStore.getInstance().putInt("friend_count", friendCount);
        PreferenceStore.getInstance().commit();
    }

    public void saveReceivePush() {
        PreferenceStore.getInstance().putBoolean("receive_push", receivePush);
        PreferenceStore.getInstance().commit();
    }

    /**
     * An offset in seconds, added to the device clock wherever login times are stamped or
     * compared; it is 0 when never stored.
     */
    public long getTimeDiff() {
    	return PreferenceStore.getInstance().getLong("time_diff", 0L);
    }

    /**
     * Stores the user JSON through both write methods and stamps update_user_time, which loadState
     * uses to expire the record after 12 hours. With a null userInfo it writes empty strings and
     * leaves the timestamp alone.
     */
    public void saveLoginUser() {
        if (userInfo != null) {
            String su = userInfo.toJson().toString();
            PreferenceStore.getInstance().putBytes("login_user", su.getBytes());
            PreferenceStore.getInstance().putBytesToStorage("update_user_time", Long.toString(getTimeDiff() + System.currentTimeMillis() / 1000L)
                    .getBytes(), false);
            PreferenceStore.getInstance().putBytesToStorage("login_user", su.getBytes(), false);
            PreferenceStore.getInstance().commit();
        } else {
            PreferenceStore.getInstance().putBytes("login_user", "".getBytes());
            PreferenceStore.getInstance().putBytesToStorage("login_user", "".getBytes(), false);
            PreferenceStore.getInstance().commit();
        }
    }

    public boolean isLoggedIn() {
        if (userInfo != null && userInfo.userId != 0 && StringHelper.isBlank(userInfo.sessionId) == false && userInfo.status == 0) {
            return true;
        }
        return false;
    }

    /**
     * Order matters here: userInfo is replaced before saveLoginUser so the fresh object's JSON is
     * persisted, and event 8194 is posted before refreshUserInfo starts a fetch. The counters are
     * then zeroed, friendCount is saved, event 8197 is posted, and receivePush is restored to true
     * and saved.
     */
    public void logout() {
        userInfo = new UserInfo();
        saveLoginUser();
        EventBus.getInstance().post(8194, 0, 0, null);
        refreshUserInfo();

        friendCount = 0;
        messageCount = 0;
        saveFriendCount();

        EventBus.getInstance().post(8197, 0, 0, null);
        receivePush = true;
        saveReceivePush();
    }

    /**
     * When not logged in, falls back to the persisted uid from loadUid, which is 0 if none was
     * saved.
     */
    public long getCurrentUid() {
        if (isLoggedIn()) {
            return userInfo.userId;
        } else {
            return loadUid();
        }
    }

    /**
     * Returns empty only for a null userInfo; otherwise the field is returned as is.
     */
    public String getSessionId() {
        if (userInfo != null) {
            return userInfo.sessionId;
        } else
            return "";
    }

    public String getNickname() {
        if (userInfo != null) {
            return userInfo.nickname;
        } else
            return "";
    }

    /**
     * Prevents overlapping fetches: refreshUserInfo sets it and UserInfoCallback clears it when
     * the reply arrives.
     */
    boolean fetching = false;

    /**
     * A call while a fetch is pending does nothing. AsyncTask.execute must be called on the main
     * thread.
     */
    public void refreshUserInfo() {
        if (fetching == false) {
            fetching = true;
            new UserInfoTask(this).execute();
        }
    }
}
