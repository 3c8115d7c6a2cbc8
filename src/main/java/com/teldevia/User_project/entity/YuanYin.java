/*
 * Holds code, msg and a list of DataBean picker items.
 */
package com.teldevia.User_project.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class YuanYin {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean implements IPickerViewData{
        public int id;
        public String label_name;
        public int type;
        /**
         * Each item's picker text is label_name, so a null label_name yields null text.
         */
        @Override
        public String getPickerViewText() {
            return label_name;
        }
    }
}
