/**
 * Prints the drawable id of each name given, read from {@code <package>.R$drawable} on the class
 * path: {@code java -cp target/classes example/DrawableId.java <package> <name>...}
 */
public class DrawableId {
  public static void main(String[] args) throws ReflectiveOperationException {
    Class<?> drawables = Class.forName(args[0] + ".R$drawable");
    for (int i = 1; i < args.length; i++) {
      System.out.printf("%s = 0x%08x%n", args[i], drawables.getField(args[i]).getInt(null));
    }
  }
}
