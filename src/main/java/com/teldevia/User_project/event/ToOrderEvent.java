/*
 * Empty type with no fields, so an instance conveys only its type.
 */
package com.teldevia.User_project.event;

public class ToOrderEvent {
}
