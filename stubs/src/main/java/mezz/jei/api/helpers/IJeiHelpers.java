// Stand-in for JEI's IJeiHelpers (mezz.jei.api.helpers), written for this project: not JEI's code.
package mezz.jei.api.helpers;

public interface IJeiHelpers {
    IGuiHelper getGuiHelper();
}
