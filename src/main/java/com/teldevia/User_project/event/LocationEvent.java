/*
 * Empty marker type; ApprovalFragment reloads its list when one is received.
 */
package com.teldevia.User_project.event;

public class LocationEvent {
}
