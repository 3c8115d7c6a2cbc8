/*
 * Empty marker type; ApprovalFragment reloads its list once latitude is known.
 */
package com.teldevia.User_project.event;

public class OnResumeEvent {
}
