/*
 * Records the selected ViewPager page index in cabinet.currentPage so other cabinet code can read
 * the visible page; scroll events are ignored.
 */
package com.filter.rosy;

import androidx.viewpager.widget.ViewPager;

class CabinetPageListener implements ViewPager.OnPageChangeListener {
    final Cabinet cabinet ;

    CabinetPageListener(Cabinet cabinet){
        this.cabinet = cabinet;
    }

    @Override
    public void onPageSelected(int position) {
        cabinet.currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
