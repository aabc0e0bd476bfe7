package AlriLia.AdViewModel.Placeholder.Placeholder.Placeholder.utils;

/** The app's resources by name. */
public class CodeMapper {
    /** The id resource of the name, for view tags. */
    public static int tagKey(String name) {
        return sdk.util.CodeMapper.getId(name);
    }
}
