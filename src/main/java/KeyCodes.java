public interface KeyCodes {
    /**
     * Read once, when a field here is first used; later keyMap changes are not seen.
     */
    int key0 = Config.getInstance().keyMap[0];
    int key1 = Config.getInstance().keyMap[1];
    int key2 = Config.getInstance().keyMap[2];
    int key3 = Config.getInstance().keyMap[3];
    int key4 = Config.getInstance().keyMap[4];
    int key5 = Config.getInstance().keyMap[5];
    int key6 = Config.getInstance().keyMap[6];
    int key7 = Config.getInstance().keyMap[7];
    int key8 = Config.getInstance().keyMap[8];
}
