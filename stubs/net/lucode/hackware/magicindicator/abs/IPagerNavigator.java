// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by any registry:
// what a MagicIndicator shows; it receives the pager's events.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when the navigator is put into a MagicIndicator; selectedIndex is the current page. */
    void onAttachToMagicIndicator(int selectedIndex);

    void onDetachFromMagicIndicator();
}
