package cn.tormerio.shell.home_page.base.lynx4;

import cn.tormerio.shell.home_page.base.lynx.Home_PageLayoutBaseLynxkFragment;

/**
 * The home page of layout17.
 */
public class Home_PageLayoutBaseLynxkFragment4 extends Home_PageLayoutBaseLynxkFragment {
}
