package com.teldevia.User_project.entity;

/**
 * web/Orders/orderList type=3：取消/售后的订单。与待评价的订单同一结构。
 */
public class OrderQxBean extends OrderPjBean {
}
