package com.obdafen.core;

import net.minecraftforge.fml.common.Mod;

@Mod(modid = "fogfixlegacy", name = "Fog Fix Legacy", version = "1.0", acceptedMinecraftVersions = "[1.12.2]")
public class ObdaFenContainer {
}
