/*
 * Base for every screen: on destroy it unregisters the activity from the default EventBus, so
 * subclasses that register never need to unregister themselves.
 */
package com.teldevia.User_project;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 所有页面的基类
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onDestroy() {
        // 子页面注册了 EventBus 却不注销，这里统一注销
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
