package com.stack.ball;

import com.nx.game.best.shell.BuildConfig;

/**
 * The terms text of the consent dialog and the package names the app reports under.
 */
public class Agreement {
    /**
     * The two links keep the http scheme, which HtmlLinkUtil strips before the dialog matches
     * "tos" and "privacy".
     */
    public static final String html = "欢迎来到游戏！我们非常重视您的个人信息和隐私保护。在您使用本游戏前，"
            + "请仔细阅读<a href=\"http://tos\">《服务条款》</a>和<a href=\"http://privacy\">《隐私协议》</a>，"
            + "了解我们如何收集、使用和保护您的信息。<br/>点击“同意”即表示您已阅读并同意上述条款，"
            + "点击“不同意”将退出游戏。";

    public static class PackageConfig {
        public static final String primaryPackage = BuildConfig.APPLICATION_ID;
        /**
         * The package that BuildConfig stands in.
         */
        public static final String secondaryPackage = "com.nx.game.best.shell";
    }
}
