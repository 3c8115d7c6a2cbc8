/*
 * Holds a single name string for one item, with no id or image field.
 */
package com.teldevia.User_project.entity;

/**
 * 横向项目列表的一项（TransverseViewAdapter）。
 */
public class ProjectBean {

    private String project_name;

    public String getProject_name() {
        return project_name;
    }
}
