/*
 * Base for the UI tests: starts the StandInServer before each test, launches MainActivity through
 * setup, and stops the server afterwards.
 */
package com.dordario;

import com.dordario.home.activity.MainActivity;

import leancloud.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Test base: the stand-in server at the app's setting, and MainActivity launched as the launcher does. */
@RunWith(RobolectricTestRunner.class)
public abstract class Launched {
    protected StandInServer server;
    protected ActivityController<MainActivity> launched;
    protected MainActivity main;

    @Before
    public void launch() throws Exception {
        // The server is started before the activity, so MainActivity's first queries reach it.
        server = Device.startServer();
        launched = Robolectric.buildActivity(MainActivity.class).setup();
        main = launched.get();
    }

    @After
    public void stopServer() {
        // Stopping the server after each test frees its port for the next test.
        server.stop();
    }
}
