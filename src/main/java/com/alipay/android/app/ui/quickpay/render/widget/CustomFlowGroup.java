/*
 * Arranges children left to right in rows and starts a new row whenever the next child's width
 * plus its horizontal margins would overflow the available width. onMeasure walks the children
 * once to find the widest row and the sum of row heights, and reports them unless a dimension is
 * EXACTLY. onLayout repeats the row split on the visible children, stores it in rows and
 * rowHeights, and places each row under the previous one, top-aligned. Both passes cast child
 * params to MarginLayoutParams.
 */
package com.alipay.android.app.ui.quickpay.render.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自适应仿浮动布局
 * 
 *
 */
public class CustomFlowGroup extends ViewGroup {

    /**
     * Rows built by the latest onLayout, each holding its visible children in order; rowHeights
     * holds the matching height of each row, which is its tallest child plus that child's vertical
     * margins.
     */
    private List<List<View>> rows = new ArrayList<List<View>>();
    private List<Integer> rowHeights = new ArrayList<Integer>();
    
    public CustomFlowGroup(Context context) {
        super(context);
    }

    public CustomFlowGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    public CustomFlowGroup(Context context, AttributeSet attributeSet, int defStyleRes) {
        super(context, attributeSet, defStyleRes);
    }
    
    /**
     * Measuring and layout cast every child's params to MarginLayoutParams, so inflated children
     * and children added without params get them.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        return new MarginLayoutParams(getContext(), attributeSet);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        // sizeWidth is the wrap limit in every mode; under UNSPECIFIED it may be 0, in which case
        // every child with nonzero width opens its own row.
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        
        int width = 0;
        int height = 0;
        
        int lineWidth = 0;
        int lineHeight = 0;
        
        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            View child = getChildAt(index);
            
            // 测量每个child的宽和高
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // 得到child的lp
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            boolean gone = child.getVisibility() == View.GONE;
            // 当前child的真实width; a gone child takes no room
            int childWidth = gone ? 0 : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // 当前child的真实height
            int childHeight = gone ? 0 : child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            
            // Example with sizeWidth 300 and child widths 120, 120, 100 including margins: the
            // line grows to 240, then 340 would overflow, so width becomes 240, the first row's
            // height is added and the third child starts a new row of width 100. A first child
            // wider than sizeWidth also takes this branch and adds an empty row of height 0.
            if (lineWidth + childWidth > sizeWidth) {// 换到下行显示
                width = Math.max(width, lineWidth);// 取最大的
                lineWidth = childWidth; // 重新赋值
                
                // 叠加行高
                height += lineHeight;
                // 重置lineHeight
                lineHeight = childHeight;
            } else {// 否则累加值lineWidth,lineHeight
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            
            // 如果是最后一个
            if (index == count - 1) {
                // The last child closes the final row; with no children the loop never runs and
                // both values stay 0.
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }

        
        // EXACTLY keeps the parent's size; the other modes report the content size, which can
        // exceed sizeWidth when one child alone is wider.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width, 
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The row lists are rebuilt on every layout pass; without clearing, rows from earlier
        // passes would be placed again.
        rows.clear();
        rowHeights.clear();
        
        // 当前ViewGroup的宽度
        int width = getWidth();
        
        int lineWidth = 0;
        int lineHeight = 0;
        // 存储一行的所有child
        List<View> lineViews = new ArrayList<View>();
        
        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            View child = getChildAt(index);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            
            // 当前child的测量width
            int childWidth = child.getMeasuredWidth();
            // 当前child的测量height
            int childHeight = child.getMeasuredHeight();
            
            // Wraps against the group's actual width from getWidth rather than the measure spec;
            // as in onMeasure, an overly wide first child records an empty row of height 0 before
            // it.
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width) {// 换到下行显示
                // 记录行高
                rowHeights.add(lineHeight);
                // 记录所有的views
                rows.add(lineViews);
                
                lineWidth = 0;
                lineHeight = 0;
                // 剩余空间不足显示新的child,开启新的行
                lineViews = new ArrayList<View>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            lineViews.add(child);
        }
        // 记录最后一行
        rowHeights.add(lineHeight);
        // The final row is always recorded, so an empty group yields one empty row and places
        // nothing.
        rows.add(lineViews);
        
        // 得到总行数
        int rowCount = rows.size();
        int left = 0;
        int top = 0;
        // 每一行中的View
        List<View> views;
        int height;
        for (int i = 0; i < rowCount; i++) {
            views = rows.get(i);
            height = rowHeights.get(i);
            
            for (int j = 0; j < views.size(); j++) {
                View child = views.get(j);
                if (child.getVisibility() == View.GONE) {
                    // 如果当前child是隐藏的，则跳过
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // 此处加上margin的值
                int leftView = left + lp.leftMargin;
                int topView = top + lp.topMargin;
                int rightView = leftView + child.getMeasuredWidth();
                int bottomView = topView + child.getMeasuredHeight();
                // View使用测量的宽高来布局
                child.layout(leftView, topView, rightView, bottomView);
                
                // Advancing by the width plus both margins matches the lineWidth accounting used
                // to split the rows.
                left += child.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;
            }
            
            left = 0;
            // Rows stack by their recorded height, so a shorter child sits at the top of its row
            // rather than centered.
            top += height;
        }
    }
}
