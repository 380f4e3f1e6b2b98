-- Stand-in tables of the user module: users, groups, group members and domain users.
CREATE TABLE pcs_ucc_user (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(255),
    type INT DEFAULT 0
);

CREATE TABLE pcs_ucc_user_group (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(255),
    type INT DEFAULT 0
);

CREATE TABLE pcs_ucc_user_group_user (
    id VARCHAR(64) PRIMARY KEY,
    user_group_id VARCHAR(64),
    user_id VARCHAR(64)
);

CREATE TABLE pcs_ucc_dm_user (
    id VARCHAR(64) PRIMARY KEY,
    domain_id VARCHAR(64),
    tag_value VARCHAR(64),
    dm_role_id VARCHAR(64)
);
