package unnamed;

/** Stand-in name for androidx core's API-24 helper outline, which is the existing PlatformApi (fromHtml). */
public abstract class HtmlApi24 extends PlatformApi {
}
