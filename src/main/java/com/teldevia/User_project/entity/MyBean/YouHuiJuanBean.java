package com.teldevia.User_project.entity.MyBean;

/** web/my/myCouple status=2：已过期的优惠券。与已使用的同一结构。 */
public class YouHuiJuanBean extends YiShiYongYouHuiJuanBean {
}
