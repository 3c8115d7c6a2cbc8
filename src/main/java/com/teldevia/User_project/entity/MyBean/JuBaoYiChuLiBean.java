package com.teldevia.User_project.entity.MyBean;

/**
 * web/my/reportList：举报记录，已处理（type=2）。与全部记录同一结构。
 */
public class JuBaoYiChuLiBean extends JuBaoJiLuBean {
}
