/*
 * A Parcelable bundle of arguments passed when a view is opened: title, type, arbitrary data,
 * extra text and two ints. Parceling round-trips with ViewParamCreator, and equality depends on
 * type alone.
 */
package org.lorralix.view.manager;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnovan.util.StringHelper;

public class ViewParam implements Parcelable {
    public String title;
    /**
     * type defaults to an empty string, so a ViewParam equals another instance only after a
     * non-blank type is set on both.
     */
    public String type = "";
    public Object data;
    public String extra = "";
    public int dataType = 0;
    public int flag = 0;
    public static ViewParam empty = new ViewParam();

    public ViewParam() {
    }

    public ViewParam(String title) {
        this.title = title;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        // Title and data are ignored. For example, two params with type "a" are equal, but two
        // with blank types are not unless they are the same instance.
        return (this == o) ? true : o instanceof ViewParam ? ((StringHelper.isBlank(this.type) || StringHelper.isBlank(((ViewParam) o).type)) ? false : this.type.equals(((ViewParam) o).type)) : false;
    }

    public String toString() {
        return "ViewParam [title=" + this.title + ", type=" + this.type + ", data=" + this.data + "]";
    }

    /**
     * Writes title, type, dataType, then data, the order ViewParamCreator reads. Data is written
     * with writeValue, as null unless it is a Parcelable or a String.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // extra and flag are not written, so they come back as their defaults after parceling.
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeInt(this.dataType);

        dest.writeValue(this.data instanceof Parcelable || this.data instanceof String ? this.data : null);

    }

    public static final Creator CREATOR = new ViewParamCreator();

}
