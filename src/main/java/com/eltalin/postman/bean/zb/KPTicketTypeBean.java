package com.eltalin.postman.bean.zb;

import android.os.Parcel;
import android.os.Parcelable;
import com.eltalin.postman.bean.BaseBean;
import java.util.List;

/**
 * Ticket types (key / name); also used as filter chips, hence select.
 */
public class KPTicketTypeBean extends BaseBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO implements Parcelable {

        private Integer key;
        private String value;
        private boolean select;

        public DataDTO() {
        }

        protected DataDTO(Parcel in) {
            key = (Integer) in.readValue(Integer.class.getClassLoader());
            value = in.readString();
            select = in.readByte() != 0;
        }

        public Integer getKey() {
            return key;
        }

        public void setKey(Integer key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(key);
            dest.writeString(value);
            dest.writeByte((byte) (select ? 1 : 0));
        }

        public static final Creator<DataDTO> CREATOR = new Creator<DataDTO>() {
            @Override
            public DataDTO createFromParcel(Parcel in) {
                return new DataDTO(in);
            }

            @Override
            public DataDTO[] newArray(int size) {
                return new DataDTO[size];
            }
        };
    }
}
