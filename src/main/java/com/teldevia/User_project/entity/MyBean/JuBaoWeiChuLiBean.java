package com.teldevia.User_project.entity.MyBean;

/**
 * web/my/reportList：举报记录，处理中（type=1）。与全部记录同一结构。
 */
public class JuBaoWeiChuLiBean extends JuBaoJiLuBean {
}
