package com.jalriza.lingxin_app.DialogActivity;

import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.request;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalriza.baselibrary.bean.ScreenBean;
import com.jalriza.lingxin_app.Activity.DeviceDetailsActivity;
import com.jalriza.lingxin_app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;

import standin.device.Device;

/** The brightness slider dialog over the detail screen: it shows the device's brightness (620) and sets a new one (140). */
@RunWith(RobolectricTestRunner.class)
public class BrightnessProgressTest {

    /**
     * One address is shared by the device, the preference and the bean.
     */
    private static final String IP = "127.0.0.12";
    private Device device;

    @After
    public void stopDevice() {
        // Stops the device even when the test fails.
        if (device != null) device.stop();
    }

    @Test
    public void showsAndSetsTheDeviceBrightness() throws Exception {
        device = new Device(IP, "LED-Q3", 128, 64, "AA:BB:CC:00:00:12", "Q5",
                Files.createTempDirectory("led-b").toFile()).start();
        device.state.put("brightness", "80");
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("getIp", Context.MODE_PRIVATE).edit().putString("ip", IP).commit();
        ScreenBean bean = new ScreenBean();
        bean.setIp(IP);
        bean.setPattern("Q5");
        bean.setWidth("128");
        bean.setHeight("64");
        bean.setBrightness("80");
        Bundle extras = new Bundle();
        extras.putParcelable("deviceInfo", bean);
        DeviceDetailsActivity details = Robolectric.buildActivity(DeviceDetailsActivity.class,
                new Intent(app, DeviceDetailsActivity.class).putExtras(extras)).setup().get();

        BrightnessProgress dialog = new BrightnessProgress(details, "", "", R.style.dialog);
        dialog.show();
        request(device, "620", 1);
        TextView value = dialog.findViewById(R.id.progressValue);
        // The progressValue text must show the device's 80.
        waitFor("the device brightness", () -> "80".equals(value.getText().toString()));
        SeekBar bar = dialog.findViewById(R.id.sb_brig);
        bar.setProgress(30);
        // setProgress alone does not fire onStopTrackingTouch, so the dialog's own handler is
        // called directly before tv_brigSetting is tapped.
        dialog.onStopTrackingTouch(bar);
        dialog.findViewById(R.id.tv_brigSetting).performClick();
        ShadowLooper.idleMainLooper();
        request(device, "140", 1);
        // The device keeps brightness as a string, so the new value is compared as "30".
        waitFor("brightness 30 on the device", () -> "30".equals(device.state.get("brightness")));
    }
}
