/*
 * Shows a five-page swipe guide, one inflated layout per entry of guidePageLayouts, with a row of
 * dots below it. currentPage is the shared state: selectPage moves the enabled dot whether the
 * change comes from a swipe (PageChangeListener) or a dot tap (onClick). Tapping the tagged text
 * on the last page opens /welcome/root, and both that path and leaving the guide while finishing
 * store is_first_open = false in welcome_prefs.
 */
package com.selvotra.ido.welcome.guide.view;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.pager.adapter.CategoryViewPagerAdapter;
import com.selvotra.utils.ViewHelper;

import app.navigation.AppRouter;
import app.util2.PrefsHelper;
import app.util2.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 欢迎界面引导页
 */
@Route(path = "/welcome/guide")
public class WelcomeGuideActivity extends AppCompatActivity implements View.OnClickListener {
  public ViewPager viewPager;
  public CategoryViewPagerAdapter pagerAdapter;
  /**
   * One view per entry of guidePageLayouts, in the same order, so a page index is also an index
   * into indicators.
   */
  public List<View> pageViews;

  /** 用于显示引导页面 */
  public static final int[] guidePageLayouts = {
      2131427598,
      2131427599,
      2131427600,
      2131427601,
      2131427602
  };

  /** 最后一页的进入文字 */
  public AwesomeAlignTextView enterButton;

  /** 底部指示器数组 */
  public ImageView[] indicators;
  /** 当前页 */
  public int currentPage;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2131427422);
    // 透明状态栏
    StatusBarUtils.setTransparentStatusBar(this);

    // 初始化ViewPager
    pageViews = new ArrayList<>();
    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    int window_Height = displayMetrics.heightPixels;
    for (int i = 0; i < guidePageLayouts.length; i++) {
      View view = LayoutInflater.from(this).inflate(guidePageLayouts[i], null);
      ImageView iv_layout = view.findViewById(2131231287);
      // Margins scale with screen height: on a 1920-pixel-high screen the first page's image sits
      // 288 px down (0.15) and every later page's 384 px (0.2).
      double marginTopRate = i == 0 ? 0.15 : 0.2;
      ViewHelper.setTopMargin(iv_layout, (int)(window_Height * marginTopRate));
      if (i == guidePageLayouts.length - 1) {
        // 为最后一页的文字添加标签和点击事件
        enterButton = view.findViewById(2131231288);
        // The String tag "enter" is how onClick tells this text apart from the dots, which carry
        // Integer tags.
        enterButton.setTag("enter");
        enterButton.setOnClickListener(this);
      }
      pageViews.add(view);
    }
    viewPager = findViewById(2131232585);
    pagerAdapter = new CategoryViewPagerAdapter(pageViews);
    viewPager.setAdapter(pagerAdapter);
    viewPager.addOnPageChangeListener(new PageChangeListener());

    // 初始化底部指示器
    LinearLayout indicatorContainer = findViewById(2131231697);
    // On a 1920-pixel-high screen this puts the dot row 144 px (0.075) above the bottom.
    ViewHelper.setBottomMargin(indicatorContainer, (int)(window_Height * 0.075));
    indicators = new ImageView[guidePageLayouts.length];
    for (int i = 0; i < guidePageLayouts.length; i++) {
      // The container needs at least one ImageView child per page, in page order; an enabled dot
      // marks the current page, so every dot starts disabled.
      indicators[i] = (ImageView)indicatorContainer.getChildAt(i);
      indicators[i].setEnabled(false);
      indicators[i].setOnClickListener(this);
      // The page index as tag lets onClick map a tapped dot back to its page.
      indicators[i].setTag(i);
    }
    currentPage = 0;
    indicators[0].setEnabled(true);
  }

  /** 监听ViewPager滑动切换事件 */
  public class PageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int i, float v, int i1) {
      // 不关心
    }

    @Override
    public void onPageSelected(int i) {
      // 当切换页面时，选中对应的指示器
      selectPage(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
      // 不关心
    }
  }

  /**
   * 改变指示器的选中状态
   * <p>设置当前页为不可选中状态<br/>
   * 改变选中页为可选中状态
   *
   * @param position 要选中页面的索引
   */
  public final void selectPage(int position) {
    if (position >= 0 && position <= guidePageLayouts.length) {
      // Without this check, selecting the current page would enable its dot and then disable it
      // again; the new dot is turned on before the old one is turned off.
      if (currentPage != position) {
        indicators[position].setEnabled(true);
        indicators[currentPage].setEnabled(false);
        currentPage = position;
      }
    }
  }

  @Override
  public void onClick(View v) {
    // Dot tags are Integers, for which equals("enter") is false, so only the last page's text
    // takes this branch.
    if (v.getTag().equals("enter")) {
      // 点击最后一页时文字切换到首页
      Objects.requireNonNull(AppRouter.getInstance());
      ARouter.getInstance().build("/welcome/root").navigation();

      // 记录已不是第一次打开
      PrefsHelper prefsHelper = PrefsHelper.getInstance(getApplicationContext());
      // prefsName is set before put so the flag lands in welcome_prefs, the same file
      // WelcomeActivity reads it from.
      prefsHelper.prefsName = "welcome_prefs";
      prefsHelper.put("is_first_open", Boolean.FALSE);
      finish();
      return;
    }
    // 这个主要是让滑动与点击联动
    int position = (Integer)v.getTag();
    if (position >= 0 && position < guidePageLayouts.length) {
      // 点击的位置在范围内就设置ViewPager切换到相应页数
      viewPager.setCurrentItem(position);
    }
    // 选中点击的小图标
    selectPage(position);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Only a pause on the way out (back) marks first open as done; a rotation, a call or another
    // app leaves the guide open, to be shown again on return.
    if (isFinishing()) {
      PrefsHelper prefsHelper = PrefsHelper.getInstance(getApplicationContext());
      prefsHelper.prefsName = "welcome_prefs";
      prefsHelper.put("is_first_open", Boolean.FALSE);
      finish();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onStop() {
    super.onStop();
  }
}
