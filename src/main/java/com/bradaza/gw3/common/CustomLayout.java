/*
 * Lays out children in one horizontal row of three zones: children whose
 * CustomLayoutParams.position is POSITION_LEFT stack from the left padding edge, POSITION_RIGHT
 * children stack inward from the right padding edge, and all other children share the span between
 * the two stacks. onMeasure must run before onLayout, because it fills the leftSize and rightSize
 * fields that onLayout uses to bound the middle span. Inside its slot each child is placed by
 * Gravity.apply using its gravity field. Size changes are forwarded to the CustomLayoutListener
 * given to the constructor.
 */
package com.bradaza.gw3.common;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

@RemoteViews.RemoteView
public class CustomLayout extends ViewGroup
	implements View.OnSystemUiVisibilityChangeListener
{
	private static String TAG = "CustomLayout";

	/**
	 * Scratch rectangles reused by onLayout for every child: layoutRect is the child's slot and
	 * outRect the gravity-adjusted bounds passed to child.layout.
	 */
	private final Rect layoutRect = new Rect(); 
	private final Rect outRect = new Rect();
	/**
	 * Total margined widths of the left and right stacks, reset and summed in each onMeasure pass
	 * and read by onLayout.
	 */
	private int leftSize;
	private int rightSize;

	/**
	 * Stays null when the constructor receives null, in which case onSizeChanged only logs.
	 */
	private CustomLayoutListener listener = null;

	public CustomLayout( Context context, CustomLayoutListener listener )
	{
		super(context);

		setOnSystemUiVisibilityChangeListener(this);

		this.listener = listener;
	}

	/**
	 * Return a new CustomLayoutParams for its children's LayoutParams
	 * when no layout parameters are explicitly supplied.
	 */
	protected CustomLayoutParams createDefaultLayoutParams()
	{
		return new CustomLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}	

	public CustomLayoutParams createLayoutParams(AttributeSet attrs)
	{
		return new CustomLayoutParams(getContext(), attrs);
	}

    /**
     * Queries whether the given view's parameters are an instance of
     * CustomLayoutParams or one of its descendants.
     * 
     * @param params the parameters to test
     * @return true if the parameters are an instance of the
     *         CustomLayoutParams class, or one of its descendants.
     */
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {		 
    	// ViewGroup.addView replaces params that fail this check by calling
    	// generateLayoutParams(ViewGroup.LayoutParams), so the CustomLayoutParams casts in
    	// onMeasure and onLayout hold.
    	return (params instanceof CustomLayoutParams);
    }	

    protected LayoutParams generateDefaultLayoutParams() {
    	return createDefaultLayoutParams();
    }	

    public LayoutParams generateLayoutParams(AttributeSet attrs) {
    	return createLayoutParams( attrs );
    }	

    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
    	return new CustomLayoutParams(params);
    }		

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		
		Log.i(TAG, "onSizeChanged:" + Double.toString(w) + " " + Double.toString(h) );
		if( this.listener != null )
			this.listener.onCustomLayoutSizeChanged(w, h);							
	}	

	
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)  
    {
        final int count = getChildCount();		

        int parentLeft = getPaddingLeft();
        int parentRight = r - l - getPaddingRight();
        // The middle span is fixed before the loop from the measured stack totals: with zero
        // padding, a 400 px wide layout, leftSize 100 and rightSize 50, middle children get the
        // slot from 100 to 350.
        int left = parentLeft + leftSize;
        int right = parentRight - rightSize;

		final int parentTop = getPaddingTop();
		final int parentBottom = b - t - getPaddingBottom();				

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                final CustomLayoutParams lp = (CustomLayoutParams) child.getLayoutParams();

                final int width = child.getMeasuredWidth();
                final int height = child.getMeasuredHeight();            

                if( lp.position == CustomLayoutParams.POSITION_LEFT )
                {
                	// Left children stack rightward, with parentLeft advancing to each slot's
                	// right edge so the next left child starts there.
                	layoutRect.left = parentLeft + lp.leftMargin;
                	layoutRect.right = parentLeft + width + lp.rightMargin;
                	parentLeft = layoutRect.right;
                }
                else if( lp.position == CustomLayoutParams.POSITION_RIGHT )
                {
                	// Right children mirror this, moving parentRight leftward past each slot.
                	layoutRect.right = parentRight - lp.rightMargin;
                	layoutRect.left = parentRight - width - lp.leftMargin;
                	parentRight = layoutRect.left;
                }   
                else 
                {	
                	layoutRect.left = left + lp.leftMargin;
					layoutRect.right = right - lp.rightMargin;
                }
                
                // Every slot spans the full padded height minus the child's vertical margins, and
                // gravity then picks the vertical position.
                layoutRect.top = parentTop + lp.topMargin;
                layoutRect.bottom =  parentBottom - lp.bottomMargin;
                
                // Fits a box of the measured size into layoutRect according to lp.gravity, which
                // is TOP | START by default, and writes the result to outRect.
                Gravity.apply(lp.gravity, width, height, layoutRect, outRect);                
                child.layout(outRect.left, outRect.top, outRect.right, outRect.bottom);
            } 
        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();

        // Reset on each pass because both totals are built up with += below.
        leftSize = 0; 
        rightSize = 0;
        int middleSize = 0;

        int maxHeight = 0;
        int maxWidth = 0;
        int childState = 0;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                final CustomLayoutParams lp = (CustomLayoutParams) child.getLayoutParams();

                // Each left or right child adds the larger of its margined width and the widest
                // middle child measured so far, while middle children only raise middleSize. For
                // example, a left child of 100, a right child of 50 and a middle child of 200, in
                // that order and with no margins, give 100, 50 and 200, for a total width of 350.
                if( lp.position == CustomLayoutParams.POSITION_LEFT )
                	leftSize += Math.max(middleSize, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);                				
                else if( lp.position == CustomLayoutParams.POSITION_RIGHT )
                	rightSize += Math.max(middleSize, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                else
                	middleSize = Math.max(middleSize, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);  
                
                // The height is that of the tallest child including its vertical margins, since
                // all zones share one row.
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);   
                childState = combineMeasuredStates(childState, child.getMeasuredState());                
                 
            }
        }
        
        maxWidth += leftSize + rightSize + middleSize;

        // Check against our minimum height and width
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());

        // resolveSizeAndState clamps the wanted size to the parent's spec and flags
        // MEASURED_STATE_TOO_SMALL when it does not fit; the shifted childState carries the
        // children's height state bits.
        setMeasuredDimension(resolveSizeAndState(maxWidth, widthMeasureSpec, childState),
                resolveSizeAndState(maxHeight, heightMeasureSpec,
                        childState << MEASURED_HEIGHT_STATE_SHIFT));
    }
    

    
	@Override
	public boolean shouldDelayChildPressedState()
	{
		// Returning false lets children show their pressed state immediately instead of after the
		// delay used inside scrolling containers.
		return false;
	}

	@Override
	public void onSystemUiVisibilityChange(int visibility)
	{
		Log.i(TAG, "onSystemUiVisibilityChange");		
	}
}
