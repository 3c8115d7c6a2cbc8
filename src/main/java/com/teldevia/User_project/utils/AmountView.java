/*
 * A compound view that inflates view_amount into itself and wires the minus and plus buttons to
 * onClick. amount and goods_storage both start at 1, so plus does nothing until setGoods_storage
 * raises the limit. onClick moves amount by one within 1..goods_storage, refreshes the text and
 * then notifies the listener. At a bound it returns early, with no text update and no callback.
 */
package com.teldevia.User_project.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldevia.User_project.R;

/**
 * 数量加减控件：“-” 减一（最少 1），“+” 加一（最多库存 goods_storage），每次变化回调 onAmountChange。
 */
public class AmountView extends LinearLayout implements View.OnClickListener {

    private int amount = 1; //购买数量
    private int goods_storage = 1; //商品库存

    private OnAmountChangeListener mListener;

    private TextView etAmount;
    private TextView btnDecrease;
    private TextView btnIncrease;

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        etAmount = findViewById(R.id.etAmount);
        btnDecrease = findViewById(R.id.btnDecrease);
        btnIncrease = findViewById(R.id.btnIncrease);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.setText(String.valueOf(amount));
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    /**
     * Changing the limit does not clamp the current amount, so lowering it below amount leaves
     * amount unchanged until minus is pressed.
     */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btnDecrease) {
            if (amount > 1) {
                amount--;
            } else {
                return;
            }
        } else if (i == R.id.btnIncrease) {
            if (amount < goods_storage) {
                amount++;
            } else {
                return;
            }
        }
        etAmount.setText(String.valueOf(amount));
        // The listener is optional; with none set, only the text changes.
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
