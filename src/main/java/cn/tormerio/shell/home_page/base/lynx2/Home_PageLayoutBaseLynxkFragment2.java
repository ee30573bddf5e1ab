package cn.tormerio.shell.home_page.base.lynx2;

import cn.tormerio.shell.home_page.base.lynx.Home_PageLayoutBaseLynxkFragment;

/**
 * The home page of layout15.
 */
public class Home_PageLayoutBaseLynxkFragment2 extends Home_PageLayoutBaseLynxkFragment {
}
