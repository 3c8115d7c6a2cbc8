package com.teldevia.User_project.entity;

import java.util.ArrayList;
import java.util.List;

public class Lable {

    public List<DataBean> list=new ArrayList<>();


    /**
     * This is a non-static inner class, so each instance needs an enclosing Lable, as in lable.new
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
