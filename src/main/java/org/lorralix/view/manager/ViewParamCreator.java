/*
 * The Parcelable.Creator for ViewParam: createFromParcel delegates to readFromParcel, which reads
 * the fields back in the order writeToParcel wrote them.
 */
package org.lorralix.view.manager;

import android.os.Parcel;
import android.os.Parcelable;

final class ViewParamCreator implements Parcelable.Creator {
    ViewParamCreator() {
    }

    public ViewParam readFromParcel(Parcel source) {
        ViewParam vp = new ViewParam();
        // extra and flag are absent from the parcel and keep their defaults.
        vp.title = source.readString();
        vp.type = source.readString();
        vp.dataType = source.readInt();
        // Data is read back as writeValue wrote it, whatever dataType says.
        vp.data = source.readValue(ViewParam.class.getClassLoader());

        return vp;
    }

    public ViewParam[] newParamArray(int size) {
        return null;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newParamArray(size);
    }
}
