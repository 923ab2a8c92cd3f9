/**
 * Gives the up, down, left, right, fire, both soft keys and two further keys. Each is read once
 * from Config's keyMap entries 0 to 8.
 */
public interface KeyCodes {
    int keyUp = Config.getInstance().keyMap[0];
    int keyDown = Config.getInstance().keyMap[1];
    int keyLeft = Config.getInstance().keyMap[2];
    int keyRight = Config.getInstance().keyMap[3];
    int keyFire = Config.getInstance().keyMap[4];
    int keyLeftSoft = Config.getInstance().keyMap[5];
    int keyRightSoft = Config.getInstance().keyMap[6];
    int key7 = Config.getInstance().keyMap[7];
    int key8 = Config.getInstance().keyMap[8];
}
