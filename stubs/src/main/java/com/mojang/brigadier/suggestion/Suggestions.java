// Small working replacement of the command library the host game bundles (not the original): only the members this mod calls.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> getList) {
}
