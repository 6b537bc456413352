package layaair.game.browser;

/**
 * Stand-in for the LayaAir engine's script runtime: the engine is not part of this project, so
 * each command handed to the game's script is printed instead of run.
 */
public class ConchJNI {

    public static void RunJS(String js) {
        System.out.println("RunJS: " + js);
    }
}
