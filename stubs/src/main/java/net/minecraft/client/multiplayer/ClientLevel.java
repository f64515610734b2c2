// Stand-in for the game's ClientLevel: the world the player is in; only its presence counts here.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
