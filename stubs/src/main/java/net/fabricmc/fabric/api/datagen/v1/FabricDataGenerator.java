// Stand-in for Fabric API's FabricDataGenerator, to which a mod's data providers are added.
package net.fabricmc.fabric.api.datagen.v1;

public final class FabricDataGenerator {
}
