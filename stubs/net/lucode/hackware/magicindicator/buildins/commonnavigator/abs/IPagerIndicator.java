// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by any registry:
// the mark under the selected title of a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Title positions, one per title, in the indicator's coordinates. */
    void onPositionDataProvide(List<PositionData> dataList);
}
