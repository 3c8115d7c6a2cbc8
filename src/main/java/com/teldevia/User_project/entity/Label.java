package com.teldevia.User_project.entity;

import java.util.ArrayList;
import java.util.List;

public class Label {

    public List<DataBean> list=new ArrayList<>();


    /**
     * This is a non-static inner class, so each instance needs an enclosing Label, as in label.new
     * DataBean().
     */
    public class DataBean {
        public String content;
        /**
         * Starts false, so unboxing does not throw unless null is assigned later.
         */
        public Boolean isSelect=false;
    }
}
