/*
 * Pages through three intro layouts in a ViewPager, with one button that either moves to the next
 * page or, on the last page, sets RESULT_OK and finishes. The button label follows the selected
 * page through the page-change listener plus one direct call at setup, so it shows the start text
 * only on the last page.
 */
package com.pelleren.beerlao.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.pelleren.beerlao.R;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.fragment.IntroFragment;

/**
 * First-run pages, shown once after the first login. LoginActivity starts it for a result and
 * marks the intro as played; when this screen finishes, by the button on the last page or by
 * Back, LoginActivity opens MainActivity.
 */
public class IntroActivity extends BaseAppCompatActivity {

    /**
     * One IntroFragment a page, each with its own layout.
     */
    private static final int[] PAGES = {R.layout.fragment_intro_page_1, R.layout.fragment_intro_page_2, R.layout.fragment_intro_page_3};

    private ViewPager pagerIntro;
    private Button btnIntroNext;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_intro;
    }

    @Override
    public void createLayout(Bundle savedInstanceState) {
        pagerIntro = (ViewPager) findViewById(R.id.pager_intro);
        btnIntroNext = (Button) findViewById(R.id.btnIntroNext);

        pagerIntro.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter keeps the fragments it has made, so this runs only for a
                // position that has no fragment yet.
                return IntroFragment.newInstance(PAGES[position]);
            }

            @Override
            public int getCount() {
                return PAGES.length;
            }
        });
        pagerIntro.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setButtonText(position);
            }
        });
        // onPageSelected does not fire for the page shown when the adapter is set, so the first
        // label is set here.
        setButtonText(pagerIntro.getCurrentItem());

        btnIntroNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three pages, on page 2 next is 3, which is not below 3, so the screen
                // finishes instead of turning.
                int next = pagerIntro.getCurrentItem() + 1;
                if (next < PAGES.length) {
                    pagerIntro.setCurrentItem(next, true);
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    private void setButtonText(int position) {
        // Only position 2 of three equals PAGES.length - 1 and gets the start text; pages 0 and 1
        // get the next text.
        btnIntroNext.setText(getString(position == PAGES.length - 1 ? R.string.intro_start : R.string.intro_next));
    }

    @Override
    protected void setFontTypeFace() {

    }
}
