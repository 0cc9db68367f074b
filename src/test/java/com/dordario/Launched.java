package com.dordario;

import com.dordario.home.activity.MainActivity;

import leancloud.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Test base: the stand-in server at the app's setting, and MainActivity launched as the launcher does. */
@RunWith(RobolectricTestRunner.class)
public abstract class Launched {
    protected StandInServer server;
    protected MainActivity main;

    @Before
    public void launch() throws Exception {
        server = Device.startServer();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
