// Stand-in for PromptLibrary (me.leefeng.promptlibrary), not served by any registry:
// button click callback.
package me.leefeng.promptlibrary;

public interface PromptButtonListener {

    void onClick(PromptButton button);
}
