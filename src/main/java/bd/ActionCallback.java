package bd;

/** What the unlock dialog tells its host: Unlock tapped, or Use tapped after the item was unlocked. */
public interface ActionCallback {
    void onUnlockClick();

    void onUseClick();
}
