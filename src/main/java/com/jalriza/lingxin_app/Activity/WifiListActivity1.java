/*
 * onCreate registers a receiver for scan-complete broadcasts, then either scans at once or first
 * asks for fine location. scan shows the cached results and starts a new scan, and every
 * scan-results broadcast rebuilds the list through showResults. mSsids is the adapter's backing
 * list; it holds each non-empty SSID once, in the order the results give them.
 */
package com.jalriza.lingxin_app.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Wi-Fi networks in range of the phone. Tapping one broadcasts "com.jalriza.action.SELECT_SSID"
 * with extra "ssid" (NetWorkActivity puts it in its SSID field) and closes.
 */
public class WifiListActivity1 extends Activity {
    private static final int REQUEST_LOCATION = 1;

    private final List<String> mSsids = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private WifiManager mWifiManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SecurityUtils.checkDebug(this);
        ListView listView = new ListView(this);
        setContentView(listView);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mSsids);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent("com.jalriza.action.SELECT_SSID");
                // Restricting the broadcast to this package means only receivers in this app get
                // the chosen SSID.
                intent.setPackage(getPackageName());
                intent.putExtra("ssid", mSsids.get(position));
                sendBroadcast(intent);
                // Closes right after broadcasting; the SSID reaches the caller only through that
                // broadcast, not through an activity result.
                finish();
            }
        });
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Registered before any scan starts, so the broadcast for the first scan is not missed.
        registerReceiver(mScanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        if (!mWifiManager.isWifiEnabled()) {
            MyToast.showToast(this, getString(R.string.pleaseOpenWIFI));
        }
        // Scan results are empty without the location permission (Android 6 and later).
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            scan();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION) {
            // Scans whether or not the permission was granted; if it was denied, getScanResults
            // may throw, which showResults catches and shows an empty list.
            scan();
        }
    }

    /** Shows the last known results at once and asks for a fresh scan. */
    private void scan() {
        showResults();
        // New results arrive later through mScanReceiver; the return value of startScan is not
        // checked, so a refused scan leaves the cached list on screen.
        mWifiManager.startScan();
    }

    private void showResults() {
        // Rebuilt from scratch each time so networks that left range disappear.
        mSsids.clear();
        List<ScanResult> results = null;
        try {
            // A SecurityException here, as without the location permission, leaves results null
            // and the list empty.
            results = mWifiManager.getScanResults();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (results != null) {
            for (ScanResult result : results) {
                // Hidden networks with an empty SSID are skipped; two access points both named
                // "Office" give one row.
                if (!TextUtils.isEmpty(result.SSID) && !mSsids.contains(result.SSID)) {
                    mSsids.add(result.SSID);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private final BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The system sends this broadcast for any completed scan, including scans started by
            // other apps.
            showResults();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(mScanReceiver);
    }
}
