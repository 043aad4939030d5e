/*
 * Hosts the native game on a GL surface and feeds it input. The constructor passes a GameConfig
 * through native init, fixes the surface to the configured target size, attaches a GameRenderer
 * and reports a joystick count. After that, key, touch, joystick, sensor, back and lifecycle
 * events are wrapped in small Runnable tasks and handed to queueEvent, so each native call runs on
 * the render thread. Touch-down positions are kept per pointer on the UI thread, so end and cancel
 * reports can reuse them.
 */
package com.bradaza.gw3.common;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.hardware.SensorEvent;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;

public class GW3GLSurfaceView extends GLSurfaceView 
{
       
    private GameRenderer renderer;    
    private GameConfig gameConfig;    
    private TaskDelegate taskDelegate;    
    /**
     * Each constructor call reassigns it, so it names the latest view; GameRenderer posts
     * invalidates through it.
     */
    static GW3GLSurfaceView instance;
    
    // runnables waiting to be run on the render thread
    private ArrayList<Runnable> pendingEvents = new ArrayList<Runnable>();

    // map of currently active touch points
    private SparseArray<PointF> touchPoints = new SparseArray<PointF>();
    
    public GW3GLSurfaceView(Context context, TaskDelegate taskDelegate)
    {
    	super(context);
    	gameConfig = new GameConfig();
    	
    	instance = this;
    	initView(context, taskDelegate);
    }
         
    private void initView(Context context, TaskDelegate taskDelegate) 
    {  
    	this.taskDelegate = taskDelegate;

    	String manufacturer = Build.MANUFACTURER;
    	String model = Build.MODEL;
    	
    	Log.i("GW3GLView", "Device Manufacturer: " + manufacturer);
    	Log.i("GW3GLView", "Device Model: " + model);
    	GW3JNILib.setDeviceName(model);

    	// flag TV devices in the game config
    	UiModeManager modeManager = (UiModeManager)context.getSystemService(Context.UI_MODE_SERVICE);
    	// Only the television UI mode sets tvDevice; otherwise it keeps GameConfig's starting
    	// value.
    	if (modeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION)
    	{
    		gameConfig.tvDevice = 1;
    	}
    	// The width and height fields are read only after this call, so values set during native
    	// init decide the surface size.
    	GW3JNILib.viewInitGameConfig(gameConfig);
    	
    	Log.i("GW3GLView", String.format("Physical screen dimensions: %d %d.", gameConfig.nativeWidth, gameConfig.nativeHeight));
    	Log.i("GW3GLView", String.format("Target target dimensions: %d height %d.", gameConfig.targetWidth, gameConfig.targetHeight));
    	
    	// render at the target resolution
    	getHolder().setFixedSize(gameConfig.targetWidth, gameConfig.targetHeight);
    	
    	renderer = new GameRenderer(this);    	             
    		
        setEGLContextClientVersion(2);
        setRenderer(renderer);
        // Asks GLSurfaceView to keep the EGL context while paused, where the device allows it, so
        // GL state survives a resume.
        setPreserveEGLContextOnPause(true);
        
        // count the attached joystick-class devices
        int nJoySticks = 0;
        final int[] deviceIds = InputDevice.getDeviceIds();
        for (int i = 0; i < deviceIds.length; ++i) 
        {
            final InputDevice device = InputDevice.getDevice(deviceIds[i]);
                
            final int sources = device.getSources();
            // Any device with the joystick source class bit counts here, a looser test than the
            // one getNumberControllers applies.
            if ((sources & InputDevice.SOURCE_CLASS_JOYSTICK) != 0) 
            {
            	++nJoySticks;
            }
        }        
        Log.w("GW3GLView", String.format("Found %d joysticks", nJoySticks));
        // Sent once at setup; after loading, GameRenderer replaces it every frame with
        // getNumberControllers.
        GW3JNILib.setNoJoysticks(nJoySticks);
    }
    
    // Runs and clears the pending runnables
    final void runPendingEvents()
    {    	
    	// Called from GameRenderer.onDrawFrame, so these runnables run on the render thread, in
    	// list order, each once before the list is emptied.
    	for (Runnable r : this.pendingEvents)
    	{    	
    		r.run();
    	}
    	this.pendingEvents.clear();
    }
                  
	/**
	 * A device counts if its sources include all bits of SOURCE_GAMEPAD or all of SOURCE_JOYSTICK;
	 * a device with both counts once.
	 */
	public static int getNumberControllers()
    {        
        int count = 0;
        int[] deviceIds = InputDevice.getDeviceIds();
        for (final int deviceId: deviceIds)
        {
            final int sources = InputDevice.getDevice(deviceId).getSources();
            if ((sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD ||
                (sources & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK)
            {
                count++;
            }
        }
        
        return count;
    }
    
    public void queueBackPressed()
    {
    	// queueEvent runs the task on the render thread, so the native back handler is never
    	// called from the UI thread.
    	queueEvent(new BackPressedTask(this));
    }
    
    public void queueAccelerometer(SensorEvent event)
    {    
		final float x = event.values[0];
		final float y = event.values[1];
		final float z = event.values[2];
		queueEvent(new AccelerometerTask(this, x, y, z));
    }
    
    public boolean queueJoystickMotion(MotionEvent event)
    {
    	queueEvent(new JoyAxisTask(this, event));
    	return true;
    }
    
    // Returns an index into the input button list for 
    // the given key code, or -1 if the key is not mapped.
    private int mapKeyCode(int keyCode)
    {
        // For example, KEYCODE_DPAD_LEFT gives 8 and KEYCODE_BUTTON_X gives 2; menu, start and
        // mode all give 13, so the game sees them as one button.
        int btn = -1;        
        
        switch (keyCode)
        {
        case KeyEvent.KEYCODE_DPAD_UP:
            btn = 10;
            break;
        case KeyEvent.KEYCODE_DPAD_DOWN:
            btn = 11;
            break;
        case KeyEvent.KEYCODE_DPAD_LEFT:
            btn = 8;
            break;
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            btn = 9;
            break;
            
        case KeyEvent.KEYCODE_MENU:
        case KeyEvent.KEYCODE_BUTTON_START:
        case KeyEvent.KEYCODE_BUTTON_MODE:
        	btn = 13;
        	break;
        	
        case KeyEvent.KEYCODE_BACK:
        	btn = 12;
        	Log.i("GW3GLView", "KeyEvent.KEYCODE_BACK");
        	break;
            
        case KeyEvent.KEYCODE_BUTTON_A:
            btn = 0;
            break;
            
        case KeyEvent.KEYCODE_BUTTON_B:
            btn = 1;
            break;
            
        case KeyEvent.KEYCODE_BUTTON_X:
            btn = 2;
            break;
        
        case KeyEvent.KEYCODE_BUTTON_Y:
            btn = 3;
            break;
            
        case KeyEvent.KEYCODE_BUTTON_L1:
            btn = 4;
            break;
            
        case KeyEvent.KEYCODE_BUTTON_R1:
            btn = 5;
            break;

        case KeyEvent.KEYCODE_BUTTON_THUMBL:
            btn = 6;
            break;
            
        case KeyEvent.KEYCODE_BUTTON_THUMBR:
            btn = 7;
            break;
        }
        
        return btn;
    }
    
    public boolean isGameLoaded()
    {
    	// This is false until a renderer exists; after that it is the flag the renderer sets on
    	// the render thread.
    	return renderer != null && renderer.isLoaded();
    }

	public TaskDelegate getTaskDelegate() 
	{	
		return this.taskDelegate;
	}
	
	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event)
	{
		boolean handled = true;				
		// Mapped keys are queued for the game and consumed; any other key goes to the default
		// handling, so keys such as volume still reach the system.
		int btn = mapKeyCode(keyCode);
		if (btn != -1)
		{
			Log.w("GW3GLView", String.format("onJoyButtonDown:%d\n", keyCode));			
			queueEvent(new JoyButtonDownTask(this, btn));
		}
		else
		{
			handled = super.onKeyDown(keyCode, event);
		}
		
		return handled;
	}
	
	@Override
	public boolean onKeyUp (int keyCode, KeyEvent event)
	{
		boolean handled = true;				
		int btn = mapKeyCode(keyCode);
		if (btn != -1)
		{
			Log.w("GW3GLView", String.format("onJoyButtonUp:%d\n", keyCode));			
			queueEvent(new JoyButtonUpTask(this, btn));
		}
		else
		{
			handled = super.onKeyUp(keyCode, event);
		}
		
		return handled;
	}
	
	@Override 
	public void onPause() 
	{
		// The GLSurfaceView pause runs first; the native pause is queued rather than called here,
		// so it runs on the render thread.
		super.onPause();
		queueEvent(new ViewPauseTask(this));
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		queueEvent(new ViewResumeTask(this));
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{	    	
    	int pointerIndex = event.getActionIndex();
	    int pointerId = event.getPointerId(pointerIndex);
	    int maskedAction = event.getActionMasked();
	 
	    switch (maskedAction) 
	    {	 
		    case MotionEvent.ACTION_DOWN: 
		    case MotionEvent.ACTION_POINTER_DOWN: 
		    {
		           // A touch at x 540 on a 1080-wide view becomes 0.5, whatever size the fixed
		           // surface buffer has.
		           final float x = event.getX(pointerIndex) / getWidth();
		           final float y = event.getY(pointerIndex) / getHeight();
		           
		           PointF point = new PointF();
		           point.x = x;
		           point.y = y;		           
		           // Stored by pointer id so the up or cancel branch can report this same position
		           // later.
		           touchPoints.put(pointerId, point);
		           
		           queueEvent(new TouchStartTask(this, pointerId, x, y));		          		           
		           break;
		    }
		    
		    case MotionEvent.ACTION_MOVE: 
		    { 
		        for (int size = event.getPointerCount(), i = 0; i < size; i++) 
		        {
		           final float x = event.getX(i) / getWidth();
		           final float y = event.getY(i) / getHeight();
		           pointerId = event.getPointerId(i);
		           queueEvent(new TouchMoveTask(this, pointerId, x, y));		           
		        }
		        break;
		    }
		    
		    case MotionEvent.ACTION_UP: 
		    case MotionEvent.ACTION_POINTER_UP: 
		    case MotionEvent.ACTION_OUTSIDE: 
		    {
		    	// The end reports the position stored at touch down, not where the finger lifted;
		    	// a pointer with no stored down sends no end but is still removed.
		    	PointF point = touchPoints.get(pointerId);
		    	if (point != null)
		    	{
		    		queueEvent(new TouchEndTask(this, pointerId, point.x, point.y));
		    	}
		    	touchPoints.remove(pointerId);			    	
		    	break;
		    }
		    
		    case MotionEvent.ACTION_CANCEL: 
		    {
		    	// end every active touch point
		    	for (int i = 0; i < touchPoints.size(); i++)
		    	{
		    		int key = touchPoints.keyAt(i);
		    		PointF point = touchPoints.get(key);
		    		if (point != null)
		    		{
		    			queueEvent(new TouchCancelTask(this, key, point.x, point.y));
		    		}
		    	}
		    	// Clearing after the loop leaves no stored pointers, so the next gesture starts
		    	// from an empty map.
		    	touchPoints.clear();
		    	break;
		    }
		    
		    default:
		    	Log.w("GW3GLView", String.format("Unhandled motion event %d", event.getActionMasked()));	    	 
	    }
	    
	    // Returning true for every action, unhandled ones included, keeps the view receiving the
	    // rest of the gesture.
	    return true;
	}
	
	@Override
	public boolean performClick()
	{
		// Runs the default click handling but always reports the click as handled.
		super.performClick();
		return true;
	}
}
