/*
 * Shows a refreshable list of service channel entries under a collapsing header that holds a
 * search field and a weather card. When initData runs, it sizes the card, ties the header's
 * collapse to the search background and sends search focus to a search screen. It also wires
 * refresh to loadData, reruns refresh on network changes, then calls freshWeather. freshWeather
 * shows weather from a 30-minute SPUtils cache or fetches it with OkHttp and posts the result to
 * the UI thread. View fields are filled and nulled by ServiceFragment_ViewBinding, so asynchronous
 * callbacks check them before touching views; onDestroy stops any location updates initLocation
 * started.
 */
package com.bradetro.quxian.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.LessonActivity;
import com.bradetro.quxian.activity.SearchMediaActivity;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.adapter.InterestAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.InterestBean;
import com.bradetro.quxian.bean.LibType;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.SearchType;
import com.bradetro.quxian.bean.WeatherBean;
import com.bradetro.quxian.receiver.NetReceiver;
import com.bradetro.quxian.receiver.NetworkStateHelper;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.SPUtils;
import com.bradetro.quxian.utils.UIUtils;
import com.bradetro.quxian.views.adapter.ColumnViewAdapter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ServiceFragment extends BaseFragment {

    /**
     * Backing list shared with mAdapter: refresh clears it and loadData appends to it. The same
     * instance must stay in place because the adapter and the click handler read it by position.
     */
    private List<InterestBean> mData;
    private InterestAdapter mAdapter;
    public GridLayoutManager layoutManager;


    /**
     * Minimum interval between location updates: 1000 * 60 * 60 = 3,600,000 ms, one hour.
     */
    private static final long MIN_TIME = 1000 * 60 * 60;
    /**
     * Minimum movement in metres before a new location update is delivered.
     */
    private static final float MIN_DISTANCE = 1000;

    /**
     * Set only by initLocation; removeListener treats null here as no updates having been
     * requested.
     */
    public LocationManager mLocationManager;
    /**
     * Latest fix: the provider's last known location at start, then whatever either listener
     * receives.
     */
    public Location mLocation;


    /**
     * These view fields are assigned in ServiceFragment_ViewBinding and set back to null on
     * unbind.
     */
    RecyclerWrapView mRec;
    EditText mSearch;
    AppBarLayout mBar;
    View weather;
    TextView title;
    TextView wendu;
    TextView range;
    TextView date;
    TextView info;
    TextView source;
    TextView time;
    ImageView weatherIcon;
    TextView wind;

    private List<LibType> typesData;

    private int searchFlag = 1;

    private ColumnViewAdapter<LibType> colAdapter;
    /**
     * Last parsed weather response, set from the cache or from the network callback, which writes
     * it off the UI thread.
     */
    public WeatherBean weatherBean;


    @Override
    protected void initData() {
        // The weather card fills the screen width and its height follows a fixed ratio; a 1080 px
        // wide screen gives (int)(1080 * 0.6479166666666667) = 699 px.
        ViewGroup.LayoutParams params = weather.getLayoutParams();
        params.width = UIUtils.getWidth(mActivity);
        params.height = (int) (params.width * 0.6479166666666667);
        weather.setLayoutParams(params);

        mBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset runs from 0 (expanded) down to minus the scroll range, so v goes
                // from 0 to 1 as the bar collapses. The search background alpha then goes from 150
                // up to 240.
                int totalScrollRange = mBar.getTotalScrollRange();
                float v = Math.abs(verticalOffset) * 1f / totalScrollRange;

                Drawable drawable = getResources().getDrawable(R.drawable.search_bg);
                drawable.setAlpha((int) (90 * v + 150));
                mSearch.setBackground(drawable);
            }
        });

        mSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                    // Gaining focus opens the search screen with a type code of 2. Clearing focus
                    // right away lets the next tap on the field trigger it again instead of
                    // leaving it focused.
                    if (hasFocus) {
                        SearchType type = new SearchType("文库搜索", 2);
                        mActivity.startActivityWithData(type, SearchMediaActivity.class);
                        view.clearFocus();
                    }

            }
        });


        typesData = new ArrayList<>();
        mData = new ArrayList<>();

        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new InterestAdapter(mData, new BaseRecAdapter.AdapterListener<InterestBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<InterestBean> holder, int position) {
                // Only rows of view type 0 open a lesson, and position indexes mData directly, so
                // adapter rows must line up one to one with the list.
                if (holder.getItemViewType() == 0) {
                    mActivity.startActivityWithData(mData.get(position), LessonActivity.class);
                }
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<InterestBean> holder, int position) {

            }
        });

        mRec.setAdapter(mAdapter);
        // Load-more is switched off here; loadMore still maps to loadData if the view calls it.
        mRec.setLoadAble(false);
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void loadMore() {
                loadData();
            }

            @Override
            public void refresh() {
                // Refresh restarts paging: the page counter goes back to 0 and the list is emptied
                // and redrawn before loadData appends the first page, so old rows never mix with
                // new ones.
                curPager = 0;
                mData.clear();
                mRec.notifyDataChange();
                loadData();
            }
        });

        mRec.startFresh();

        // The listener is kept in netListener. A switch to mobile data shows a notice and still
        // refreshes, a switch to Wi-Fi refreshes quietly, and a disconnect changes nothing.
        NetworkStateHelper.INSTANCE.register(netListener = new NetReceiver.IOnNetworkStateChangedListener() {
            @Override
            public void onChangeToMobile() {
                MyApplication.show(getString(R.string.net_mobile_unavailable));
                mRec.startFresh();

            }

            @Override
            public void onChangeToWifi() {
                mRec.startFresh();
            }

            @Override
            public void onDisconnected() {
            }
        });


        freshWeather();
    }


    /**
     * Picks the best enabled provider for fine accuracy at low power, with no altitude, bearing or
     * cost, and seeds mLocation from its last known fix. It then subscribes one listener to the
     * network provider and the other to GPS, both with the hourly and 1000 m limits.
     */
    private void initLocation() {

        mLocationManager = (LocationManager) mActivity
                .getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE); //高精度
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(false); //是否允许付费
        criteria.setPowerRequirement(Criteria.POWER_LOW); //对电量的要求


        String provider = mLocationManager.getBestProvider(criteria, true);


        // Returns only when neither fine nor coarse location is granted; holding either one lets
        // the calls below go ahead.
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            MyApplication.show("定位失败");
            return;
        }
        mLocation = mLocationManager.getLastKnownLocation(provider);
        if (mLocation != null) {
            mLocation.getExtras();
        }
        mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME, MIN_DISTANCE, networkListener);

        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME, MIN_DISTANCE, gpsLocationListener);
    }

    /**
     * Keeps any non-null fix in mLocation; status and provider changes are ignored.
     */
    LocationListener networkListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                mLocation = location;
                mLocation.getExtras();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Same handling as networkListener, registered for the GPS provider instead.
     */
    LocationListener gpsLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                mLocation = location;
                mLocation.getExtras();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };
    /**
     * One formatter is shared. freshWeather writes the date with the month-day-weekday pattern
     * first, then switches it to the hour:minute pattern for the update time, so the date must be
     * formatted before applyPattern runs.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd\t\tE");

    private void freshWeather() {

        Calendar calendar = Calendar.getInstance();
        date.setText(simpleDateFormat.format(calendar.getTime()));

        // Time the cached weather was saved, or 0 when nothing was saved; 0 makes the age huge and
        // forces a fetch.
        long weatherTime = SPUtils.getCacheSp().getLong("weather_time", 0);

        // cached weather is reused for 30 minutes
        if (System.currentTimeMillis() - weatherTime < 1000 * 60 * 30) {
            // Example: data saved at 10:00 is 20 minutes old at 10:20 and is read from the cache,
            // while a call at 10:31 goes to the network. An empty cached string skips the card
            // update, but the time label is still set below.
            String weatherString = SPUtils.getCacheSp().getString("weather", "");
            if (!TextUtils.isEmpty(weatherString)) {
                weatherBean = new Gson().fromJson(weatherString, WeatherBean.class);


                // Only the first result and its first weather_data entry are shown; null or empty
                // lists leave the card's texts as they were.
                List<WeatherBean.ResultsEntity> results = weatherBean.getResults();

                if (results != null && results.size() > 0) {
                    WeatherBean.ResultsEntity resultsEntity = results.get(0);
                    List<WeatherBean.ResultsEntity.WeatherDataEntity> weather_data = resultsEntity.getWeather_data();

                    if (weather_data != null && weather_data.size() > 0) {
                        WeatherBean.ResultsEntity.WeatherDataEntity weatherDataEntity = weather_data.get(0);

                        info.setText(weatherDataEntity.getWeather());
                        range.setText(weatherDataEntity.getTemperature());
                        Glide.with(mActivity).load(weatherDataEntity.getDayPictureUrl()).into(weatherIcon);
                        wind.setText(weatherDataEntity.getWind());


                        // pattern picks the first run of digits ending in ℃ from the date string;
                        // a date containing 12℃ puts 12℃ in wendu, since group 0 keeps the ℃ sign.
                        // No match leaves wendu unchanged.
                        Matcher matcher = pattern.matcher(weatherDataEntity.getDate());
                        if (matcher.find()) {
                            wendu.setText(matcher.group(0));
                        }
                    }
                }
            }

            // On the cached path the label shows when the cached data was saved, not the current
            // time.
            simpleDateFormat.applyPattern("HH:mm更新");
            time.setText(simpleDateFormat.format(weatherTime));
        } else {
            try {
                // The location name is URL-encoded as UTF-8 and put in place of %s in the query.
                String encode = URLEncoder.encode("渠县", "UTF-8");
                String url = String.format("http://api.map.baidu.com/telematics/v3/weather?location=%s&output=json&ak=YOUR_BAIDU_AK&mcode=YOUR_MCODE", encode);
                // Each fetch builds its own client with 60-second connect and read timeouts.
                OkHttpClient client = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();


                Request request = new Request.Builder()
                        .get()
                        .url(HttpUtls.resolve(url))
                        .build();

                Call call = client.newCall(request);

                // enqueue runs the request asynchronously, and OkHttp calls the callback on a
                // background thread, which is why view updates are posted below. A failure is
                // dropped and the card keeps its previous content.
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The raw body is stored with the current time before it is parsed, so
                        // calls in the next 30 minutes reuse it from the cache.
                        String json = response.body().string();
                        SPUtils.getCacheSp().edit().putString("weather", json).putLong("weather_time", System.currentTimeMillis()).apply();
                        weatherBean = new Gson().fromJson(json, WeatherBean.class);

                        // View updates are posted to the UI thread through a bound view; none is
                        // left once the view is unbound, before the post or before it runs.
                        if (time == null) return;
                        time.post(new Runnable() {
                            @Override
                            public void run() {

                                if (weatherBean != null && time != null) {
                                    List<WeatherBean.ResultsEntity> results = weatherBean.getResults();

                                    if (results != null && results.size() > 0) {
                                        WeatherBean.ResultsEntity resultsEntity = results.get(0);
                                        List<WeatherBean.ResultsEntity.WeatherDataEntity> weather_data = resultsEntity.getWeather_data();

                                        if (weather_data != null && weather_data.size() > 0) {
                                            WeatherBean.ResultsEntity.WeatherDataEntity weatherDataEntity = weather_data.get(0);

                                            info.setText(weatherDataEntity.getWeather());
                                            range.setText(weatherDataEntity.getTemperature());
                                            Glide.with(mActivity).load(weatherDataEntity.getDayPictureUrl()).into(weatherIcon);
                                            wind.setText(weatherDataEntity.getWind());


                                            Matcher matcher = pattern.matcher(weatherDataEntity.getDate());
                                            if (matcher.find()) {
                                                wendu.setText(matcher.group(0));
                                            }
                                            // Here the label shows the current time, since the
                                            // data was just fetched.
                                            simpleDateFormat.applyPattern("HH:mm更新");
                                            time.setText(simpleDateFormat.format(System.currentTimeMillis()));
                                        }
                                    }
                                }
                            }
                        });
                    }
                });

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Instance field initialisers run at construction, so pattern is ready before initData or
     * freshWeather use it, even though it is declared after them.
     */
    Pattern pattern = Pattern.compile("(\\d*)℃");

    /**
     * Requests the service channel list with no parameters and appends the reply to mData.
     * curPager moves forward only on a non-empty page; an empty, missing or failed page ends the
     * refresh with true as the second stopRefresh argument.
     */
    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        String url = "https://app.example:8081/quxian/frontAPI/achieveServiceChannelList";

        HttpUtls.getInstance(mFragment).post(url, params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                // The views may be unbound by the time the reply arrives; a null mRec means
                // nothing is updated.
                if (mRec == null) return;
                NetBean<List<InterestBean>> netBean = new Gson().fromJson(json, new TypeToken<NetBean<List<InterestBean>>>() {
                }.getType());
                List<InterestBean> interests = netBean.getInfo();
                if (interests != null) {
                    mData.addAll(interests);
                    mRec.notifyDataChange();
                    // Example: a first page of 8 entries makes stopRefresh get (0, false) and
                    // curPager become 1, while an empty reply passes (curPager, true) and leaves
                    // the counter as it is.
                    mRec.stopRefresh(curPager, interests.isEmpty());
                    if (!interests.isEmpty()) {
                        curPager++;
                    }
                } else {
                    mRec.stopRefresh(curPager, true);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                if (mRec != null){
                    mRec.stopRefresh(curPager, true);
                }
            }
        });


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops location updates so the manager no longer holds this fragment's listeners after it
        // is destroyed.
        removeListener();
    }


    public void removeListener() {

        // mLocationManager is set only once initLocation has run, so without it there is nothing
        // to remove.
        if (mLocationManager != null) {
            mLocation = null;
            mLocationManager.removeUpdates(networkListener);
            mLocationManager.removeUpdates(gpsLocationListener);
        }
    }

    @Override
    protected int getLayoutId() {
        // The ids bound in ServiceFragment_ViewBinding are looked up in this layout.
        return R.layout.fragment_library;
    }

}
