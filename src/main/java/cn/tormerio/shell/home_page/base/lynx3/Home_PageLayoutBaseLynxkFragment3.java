package cn.tormerio.shell.home_page.base.lynx3;

import cn.tormerio.shell.home_page.base.lynx.Home_PageLayoutBaseLynxkFragment;

/**
 * The home page of layout16.
 */
public class Home_PageLayoutBaseLynxkFragment3 extends Home_PageLayoutBaseLynxkFragment {
}
