/*
 * Stand-in for GLSurfaceView's render thread (Robolectric has no EGL): a Robolectric shadow,
 * registered in robolectric.properties. setRenderer starts a thread that waits for the view to be
 * laid out, calls onSurfaceCreated and onSurfaceChanged, then runs queued events and, unless
 * paused, draws a frame about every 16 ms.
 */
package com.bradaza.gw3.stubs;

import android.opengl.GLSurfaceView;
import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

@Implements(GLSurfaceView.class)
public class ShadowRenderThread extends ShadowSurfaceView
{
    private static final List<Thread> threads = new ArrayList<Thread>();

    @RealObject
    private GLSurfaceView view;
    private final ConcurrentLinkedQueue<Runnable> events = new ConcurrentLinkedQueue<Runnable>();
    private volatile boolean paused = false;

    /**
     * The version is ignored here, and a call after setRenderer is accepted; GLSurfaceView throws
     * IllegalStateException then.
     */
    @Implementation
    protected void setEGLContextClientVersion(int version)
    {
    }

    /**
     * A second call starts a second render thread here, whereas GLSurfaceView throws
     * IllegalStateException.
     */
    @Implementation
    protected void setRenderer(final GLSurfaceView.Renderer renderer)
    {
        Thread thread = new Thread("GLThread")
        {
            @Override
            public void run()
            {
                renderLoop(renderer);
            }
        };
        thread.setDaemon(true);
        synchronized (threads)
        {
            threads.add(thread);
        }
        thread.start();
    }

    private void renderLoop(GLSurfaceView.Renderer renderer)
    {
        try
        {
            while (view.getWidth() == 0 || view.getHeight() == 0)
            {
                Thread.sleep(16);
            }
            // The GL10 and EGLConfig arguments are null here, where GLSurfaceView passes live
            // ones.
            renderer.onSurfaceCreated(null, null);
            renderer.onSurfaceChanged(null, view.getWidth(), view.getHeight());
            while (true)
            {
                Runnable event;
                while ((event = events.poll()) != null)
                {
                    event.run();
                }
                if (!paused)
                {
                    renderer.onDrawFrame(null);
                }
                Thread.sleep(16);
            }
        }
        catch (InterruptedException e)
        {
            Log.i("GLThread", "render thread stopped");
        }
    }

    @Implementation
    protected void queueEvent(Runnable event)
    {
        events.add(event);
    }

    @Implementation
    protected void onPause()
    {
        paused = true;
    }

    @Implementation
    protected void onResume()
    {
        paused = false;
    }

    @Resetter
    public static void reset()
    {
        synchronized (threads)
        {
            for (Thread thread : threads)
            {
                thread.interrupt();
            }
            threads.clear();
        }
    }
}
