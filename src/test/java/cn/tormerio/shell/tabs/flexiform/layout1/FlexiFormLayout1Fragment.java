package cn.tormerio.shell.tabs.flexiform.layout1;

import cn.tormerio.base.AppsFragment;

/**
 * A tab page from outside this source set, under the name that a Flexi-Form tab on layout1 gets.
 */
public class FlexiFormLayout1Fragment extends AppsFragment {
}
