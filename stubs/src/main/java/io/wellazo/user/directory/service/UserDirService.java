package io.wellazo.user.directory.service;

/**
 * Stand-in for the user module's directory service; the privilege module injects it and calls
 * nothing on it.
 */
public class UserDirService {
}
