/*
 * Immutable options built from the mutable nested Placeholder builder: callers set its public
 * fields or chain its with/set methods, then call build, which copies the timer flag and the
 * adInfoList flag into final fields. Later changes to the builder do not reach an instance already
 * built.
 */
package core.sdk.lib.ui.config;

public final class Action2 {

  public final boolean readXmlTag;
  public final boolean application;

  private Action2(final Placeholder adHolder) {

    readXmlTag = adHolder.timer() ;
    // these options are read but not kept
    adHolder.exitApp();
    adHolder.defaultUrl();
    adHolder.cacheListener();
    adHolder.logger();
    // Only adInfoList is kept, and no builder method changes it, so it stays true unless the
    // public field is assigned directly.
    application = adHolder.adInfoList();
  }

  public boolean application() {
    return application;
  }

  public boolean readXmlTag() {
    return readXmlTag;
  }

  public static final class Placeholder {

    /**
     * The timer flag starts false and every other flag starts true.
     */
    public boolean timer = false;
    public boolean exitApp = true;
    public boolean defaultUrl = true;
    public boolean cacheListener = true;
    public boolean logger = true;
    public boolean adInfoList = true;

    public Placeholder() {}

    private boolean timer() {
      return this.timer;
    }

    private boolean exitApp() {
      return this.exitApp;
    }

    private boolean defaultUrl() {
      return this.defaultUrl;
    }

    private boolean cacheListener() {
      return this.cacheListener;
    }

    private boolean logger() {
      return this.logger;
    }

    private boolean adInfoList() {
      return this.adInfoList;
    }

    public Placeholder withoutExitApp() {
      this.exitApp = false;
      return this;
    }

    public Placeholder setTimer(boolean timer) {
      this.timer = timer;
      return this;
    }

    public Placeholder withoutLogger() {
      this.logger = false;
      return this;
    }

    public Action2 build() {

      // Each call returns a new instance, so one builder can produce several.
      return new Action2(this);
    }
  }
}
