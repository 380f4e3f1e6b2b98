-- Tables of the privilege module. "group" and "desc" are keywords in SQL, so those columns are quoted.
CREATE TABLE pcs_prc_role (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(255),
    type VARCHAR(32),
    scope INT,
    "group" VARCHAR(64),
    default_role INT,
    "desc" VARCHAR(512),
    business_type INT DEFAULT 0
);

CREATE TABLE pcs_prc_function (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(255),
    code VARCHAR(255),
    parent_function_id VARCHAR(64),
    sort INT,
    type VARCHAR(32)
);

CREATE TABLE pcs_prc_role_function (
    id VARCHAR(64) PRIMARY KEY,
    role_id VARCHAR(64),
    function_id VARCHAR(64)
);

CREATE TABLE pcs_prc_role_user (
    id VARCHAR(64) PRIMARY KEY,
    role_id VARCHAR(64),
    user_id VARCHAR(64)
);

CREATE TABLE pcs_prc_role_user_group (
    id VARCHAR(64) PRIMARY KEY,
    role_id VARCHAR(64),
    user_group_id VARCHAR(64)
);

CREATE TABLE pcs_prc_dm_role (
    id VARCHAR(64) PRIMARY KEY,
    domain_id VARCHAR(64),
    role_id VARCHAR(64),
    business_type INT DEFAULT 0
);

CREATE TABLE pcs_prc_dm_role_user (
    id VARCHAR(64) PRIMARY KEY,
    domain_id VARCHAR(64),
    dm_role_id VARCHAR(64),
    user_id VARCHAR(64)
);
