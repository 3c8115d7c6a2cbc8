/*
 * Wraps an opensdk BaseResp in a public field set by the constructor.
 */
package com.teldevia.User_project.event;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class XiaDanEvent {
    public XiaDanEvent(BaseResp resp) {
        this.resp = resp;
    }

    public BaseResp resp;
}
